/*
 * Opens the system contact editor prefilled from the function's parameters, after recording an
 * export-contact analytics event when tracking allows it. Each of the seven fields falls back to
 * an empty string when its parameter is missing, and non-string values are converted with
 * toString.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import o.ConfigHolder;

class AddContactFunction extends PrireRoFunction {

    private static final String companyKey = "company";
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment context) {
        ConfigHolder uuidProvider = ConfigHolder.getInstance();
        ExportContactEvent exportContactEvent = new ExportContactEvent();
        // Both checks must pass: the event must be trackable and tracking must not be globally
        // disabled.
        if (ConfigHolder.isTrackable(exportContactEvent) && !ConfigHolder.isTrackingDisabled()) {
            uuidProvider.track(exportContactEvent);
        }

        // Because of these empty defaults, absent fields still produce extras, just with empty
        // text.
        String firstName = "", lastName = "", company = "", position = "", phone = "", email = "", notes = "";

        Map<String, Object> parameters = getParameters();
        Object firstNameParam = parameters.get(firstNameKey);
        if (firstNameParam != null) {
            firstName = firstNameParam.toString();
        }

        Object lastNameParam = parameters.get(lastNameKey);
        if (lastNameParam != null) {
            lastName = lastNameParam.toString();
        }

        Object companyParam = parameters.get(companyKey);
        if (companyParam != null) {
            company = companyParam.toString();
        }

        Object positionParam = parameters.get(positionKey);
        if (positionParam != null) {
            position = positionParam.toString();
        }

        Object phoneParam = parameters.get(phoneKey);
        if (phoneParam != null) {
            phone = phoneParam.toString();
        }

        Object emailParam = parameters.get(emailKey);
        if (emailParam != null) {
            email = emailParam.toString();
        }

        Object notesParam = parameters.get(notesKey);
        if (notesParam != null) {
            notes = notesParam.toString();
        }

        // The name extra joins first and last name with a space, so it is a single space when both
        // are missing, and "Jo " when only fname "Jo" is given. Phone and email are tagged as work
        // entries. finishActivityOnSaveCompleted asks the contacts app to close after saving, so
        // control returns here.
        Intent addContactIntent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)
                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)
                .putExtra("finishActivityOnSaveCompleted", true);

        // Launched for a result through the fragment, so any result goes to that fragment's
        // onActivityResult with this request code.
        context.startActivityForResult(addContactIntent, 27083);
    }
}
