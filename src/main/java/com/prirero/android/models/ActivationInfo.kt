/*
 * Holds the activation configuration as Jackson reads it. The top-level object carries the pages,
 * the translation table, the public-app flags and two footers, and each page (ActivationType)
 * carries its form fields and its optional labels. Every class ignores unknown keys and gives each
 * property a default, so a missing key leaves an empty list or map, false, null or a blank Footer
 * rather than failing the parse. Fields in a form are kept in a map by key and are put in display
 * order by their order value. Each field's type string is resolved to a FieldType by fromString.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The activation (login) configuration of the app: its pages, footers, i18n table and public-app settings. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivationInfo {
    /**
     * Defaults to an empty list when the key is absent.
     */
    @JvmField @JsonProperty("pages") var pages: List<ActivationType> = emptyList()
    @JvmField @JsonProperty("i18n") var i18n: Map<String, @JvmSuppressWildcards Any?> = emptyMap()
    /**
     * publicAppUrl can be null even when publicApp is true, because nothing here ties the two
     * together.
     */
    @JvmField @JsonProperty("public_app") var publicApp: Boolean = false
    @JvmField @JsonProperty("public_app_url") var publicAppUrl: String? = null
    @JvmField @JsonProperty("universal_app_mode") var universalAppMode: Boolean = false
    @JvmField @JsonProperty("show_foss") var showFoss: Boolean = false
    /**
     * Both footers start as an empty Footer, so callers can read them without a null check on the
     * footer itself. The footer's own properties may still be null.
     */
    @JvmField @JsonProperty("left_footer") var leftFooter: Footer = Footer()
    @JvmField @JsonProperty("right_footer") var rightFooter: Footer = Footer()

    /** The kinds of activation page; [id] is the page's type in the configuration. */
    enum class Type(val id: String) {
        // Each constant's id is the string the configuration uses; for example, the page type
        // "tpl" corresponds to ThirdPartyLogin.
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        Standard("standard"),
        StandardPlus("standard_plus"),
        ThirdPartyLogin("tpl"),
        Sso("sso"),
        PublicApp("public_app");
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Footer {
        /**
         * All three footer properties are nullable. A Footer built for an absent key has every one
         * of them null.
         */
        @JvmField @JsonProperty("title") var title: String? = null
        @JvmField @JsonProperty("type") var type: FooterType? = null
        @JvmField @JsonProperty("value") var value: String? = null

        enum class FooterType { Email, Url }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Value {
        @JvmField @JsonProperty("identifier") var identifier: String? = null
        @JvmField @JsonProperty("label") var label: String? = null

        /**
         * Shows the label, falling back to the identifier and then to an empty string, so it never
         * returns null. For example, {identifier: "fr", label: null} prints "fr".
         */
        override fun toString(): String = label ?: identifier ?: ""
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Field : Comparable<Field> {
        /**
         * Kept as the raw string. FieldType.fromString turns it into a type and treats anything
         * unrecognised as text.
         */
        @JvmField @JsonProperty("type") var type: String? = null
        @JvmField @JsonProperty("label") var label: String = ""
        @JvmField @JsonProperty("placeholder") var placeholder: String = ""
        @JvmField @JsonProperty("optional") var optional: Boolean = false
        /**
         * Fields without an order all get 0 and compare equal to each other, so order alone does
         * not separate them.
         */
        @JvmField @JsonProperty("order") var order: Int = 0
        /**
         * The choices for a Select field; empty for other fields or when absent.
         */
        @JvmField @JsonProperty("values") var values: List<Value> = emptyList()

        /** Fields are shown in their configured order. */
        override fun compareTo(other: Field): Int = order.compareTo(other.order)

        /**
         * id is the string that a field's type is matched against, ignoring case.
         */
        enum class FieldType(val id: String) {
            Text("text"), Email("email"), Password("password"), Number("number"), Phone("phone"), Select("select");

            // For example, "EMAIL" gives Email and "date" gives Text. Null also gives Text,
            // because equals with a null argument is false.
            companion object {
                /** Unknown or missing types are plain text fields. */
                @JvmStatic
                fun fromString(type: String?): FieldType = values().firstOrNull { it.id.equals(type, ignoreCase = true) } ?: Text
            }
        }
    }

    /** One activation page and its labels; a null label falls back to the caller's translation key. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ActivationType {
        /**
         * Defaults to an empty string, which matches no Type id.
         */
        @JvmField @JsonProperty("type") var type: String = ""
        @JvmField @JsonProperty("title") var title: String? = null
        @JvmField @JsonProperty("text") var text: String? = null
        @JvmField @JsonProperty("endpoint") var endpoint: String? = null
        /**
         * Form fields keyed by name. The map's order is not the display order, which comes from
         * Field.order through compareTo.
         */
        @JvmField @JsonProperty("form") var form: Map<String, Field> = emptyMap()
        @JvmField @JsonProperty("notices_html") var noticesHtml: String? = null
        /**
         * requireLegalConsent and hideLegals are independent flags, both false when absent.
         */
        @JvmField @JsonProperty("require_legal_consent") var requireLegalConsent: Boolean = false
        @JvmField @JsonProperty("hide_legals") var hideLegals: Boolean = false
        @JvmField @JsonProperty("pax_field") var paxField: String? = null
        @JvmField @JsonProperty("placeholder") var placeholder: String? = null
        @JvmField @JsonProperty("hint") var hint: String? = null
        @JvmField @JsonProperty("continue_label") var continueLabel: String? = null
        @JvmField @JsonProperty("activation_button_title") var activationButtonTitle: String? = null
        @JvmField @JsonProperty("activation_list_title") var activationListTitle: String? = null
        @JvmField @JsonProperty("email_placeholder") var emailPlaceholder: String? = null
        @JvmField @JsonProperty("email_description") var emailDescription: String? = null
        @JvmField @JsonProperty("password_placeholder") var passwordPlaceholder: String? = null
        @JvmField @JsonProperty("password_label") var passwordLabel: String? = null
        @JvmField @JsonProperty("confirm_password_label") var confirmPasswordLabel: String? = null
        @JvmField @JsonProperty("hint_password_key") var hintPasswordKey: String? = null
        @JvmField @JsonProperty("login_button_title") var loginButtonTitle: String? = null
        @JvmField @JsonProperty("forgotten_password_label") var forgottenPasswordLabel: String? = null
        @JvmField @JsonProperty("account_login_wrong_password") var accountLoginWrongPassword: String? = null
        @JvmField @JsonProperty("magic_link_title") var magicLinkTitle: String? = null
        @JvmField @JsonProperty("manual_login") var manualLogin: String? = null
        @JvmField @JsonProperty("sign_up_button_title") var signUpButtonTitle: String? = null
        @JvmField @JsonProperty("sign_up_confirmation_title") var signUpConfirmationTitle: String? = null
        @JvmField @JsonProperty("sign_up_confirmation_text") var signUpConfirmationText: String? = null
        @JvmField @JsonProperty("sign_up_confirmation_secondary_text") var signUpConfirmationSecondaryText: String? = null
        @JvmField @JsonProperty("sign_up_confirmation_secondary_button_title") var signUpConfirmationSecondaryButtonTitle: String? = null
        @JvmField @JsonProperty("sign_up_confirmation_open_email_button") var signUpConfirmationOpenEmailButton: String? = null
        @JvmField @JsonProperty("password_reset_confirmation_title") var passwordResetConfirmationTitle: String? = null
        @JvmField @JsonProperty("password_reset_confirmation_text") var passwordResetConfirmationText: String? = null
        @JvmField @JsonProperty("password_reset_confirmation_secondary_text") var passwordResetConfirmationSecondaryText: String? = null
        @JvmField @JsonProperty("password_reset_confirmation_secondary_button_title") var passwordResetConfirmationSecondaryButtonTitle: String? = null
        @JvmField @JsonProperty("password_reset_confirmation_open_email_button") var passwordResetConfirmationOpenEmailButton: String? = null
        @JvmField @JsonProperty("confirmation_title") var confirmationTitle: String? = null
        @JvmField @JsonProperty("confirmation_text") var confirmationText: String? = null
        @JvmField @JsonProperty("confirmation_secondary_text") var confirmationSecondaryText: String? = null
        @JvmField @JsonProperty("confirmation_secondary_button_title") var confirmationSecondaryButtonTitle: String? = null
        @JvmField @JsonProperty("confirmation_open_email_button") var confirmationOpenEmailButton: String? = null
        @JvmField @JsonProperty("email_resend_dialog_title") var emailResendDialogTitle: String? = null
        @JvmField @JsonProperty("email_resend_dialog_message") var emailResendDialogMessage: String? = null
        @JvmField @JsonProperty("email_form_create_title") var emailFormCreateTitle: String? = null
        @JvmField @JsonProperty("email_form_update_title") var emailFormUpdateTitle: String? = null
    }
}
