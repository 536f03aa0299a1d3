/*
 * Holds the server's answer to an e-mail activation and carries it between screens as a
 * Parcelable. Jackson builds it through the annotated constructor, which turns a missing token,
 * e-mail or form into an empty value, so the getters never return null. The form map goes into the
 * parcel as a single JSON string and is parsed back on restore; if either step fails, the form
 * becomes an empty map.
 */
package com.prirero.android.activation.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The answer to an e-mail activation: the temporary PIN token, the e-mail, whether an account is created and the form to fill in first. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DsEmailActivationResponse implements Parcelable {
    private final String token;
    private final String email;
    private final boolean createAccount;
    private final Map<String, ActivationInfo.Field> form;

    /**
     * The token is read from "temporary_pin_token" or its alias "token"; a missing create_account
     * leaves the primitive false; unknown keys are ignored.
     */
    @JsonCreator
    public DsEmailActivationResponse(
            @JsonProperty("temporary_pin_token") @JsonAlias("token") String token,
            @JsonProperty("email") String email,
            @JsonProperty("create_account") boolean createAccount,
            @JsonProperty("form") Map<String, ActivationInfo.Field> form) {
        // This normalisation also covers values read back from a parcel, which may be null.
        this.token = token == null ? "" : token;
        this.email = email == null ? "" : email;
        this.createAccount = createAccount;
        this.form = form == null ? new HashMap<>() : form;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public boolean getCreateAccount() {
        return createAccount;
    }

    public Map<String, ActivationInfo.Field> getForm() {
        return form;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The form travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order (token, e-mail, the flag as 1 or 0, then the form
        // JSON), and createFromParcel reads them back in exactly that order. A form that cannot be
        // serialised is written as "{}", which restores as an empty map.
        dest.writeString(token);
        dest.writeString(email);
        dest.writeInt(createAccount ? 1 : 0);
        try {
            dest.writeString(ObjectMapperFactory.getMapper().writeValueAsString(form));
        } catch (IOException e) {
            dest.writeString("{}");
        }
    }

    public static final Creator<DsEmailActivationResponse> CREATOR = new Creator<DsEmailActivationResponse>() {
        @Override
        public DsEmailActivationResponse createFromParcel(Parcel in) {
            String token = in.readString();
            String email = in.readString();
            // Only 1 means true, matching the 1 or 0 written by writeToParcel.
            boolean createAccount = in.readInt() == 1;
            Map<String, ActivationInfo.Field> form;
            try {
                // If parsing fails, the form is left empty instead of failing the whole restore.
                form = ObjectMapperFactory.getMapper().readValue(in.readString(), new TypeReference<Map<String, ActivationInfo.Field>>() { });
            } catch (IOException e) {
                form = new HashMap<>();
            }
            return new DsEmailActivationResponse(token, email, createAccount, form);
        }

        @Override
        public DsEmailActivationResponse[] newArray(int size) {
            return new DsEmailActivationResponse[size];
        }
    };
}
