/*
 * Checks how ActivateScanFragment sorts scanned text, without attaching the fragment. Recorder
 * overrides the two callbacks to keep what they receive, and scan feeds a text into runScanEvents.
 * Each test then reads which fields were filled.
 */
package com.prirero.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prirero.android.fragments.ActivateScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan to activate: which scanned texts become an invitation, and which activation code the others give. */
@RunWith(RobolectricTestRunner.class)
public class ActivateScanRulesTest {
    static class Recorder extends ActivateScanFragment {
        String code, token, email;

        @Override public void onInvitationEmailScanned(String invitationToken, String email) { this.token = invitationToken; this.email = email; }
        @Override public void onActivationCodeScanned(String s) { this.code = s; }

        Recorder scan(String text) { runScanEvents(text); return this; }
    }

    @Test
    public void anInviteWithTokenAndEmailIsAnInvitation() {
        // Both email and invitationToken are present, so only the invitation callback fires and
        // code stays null.
        Recorder r = new Recorder().scan("https://x.test/invite?email=ada@x.test&invitationToken=T1");
        assertEquals("T1", r.token);
        assertEquals("ada@x.test", r.email);
        assertNull(r.code);
    }

    @Test
    public void anInviteWithoutItsTokenIsPassedOnAsTheCode() {
        // With no invitationToken, the whole URL reaches the code callback unchanged.
        String text = "https://x.test/invite?email=ada@x.test";
        assertEquals(text, new Recorder().scan(text).code);
    }

    @Test
    public void aUrlGivesItsCodeParameterAndPlainTextStaysAsItIs() {
        // From a URL only the code parameter's value is taken, and x=1 is ignored. Text that is no
        // URL comes through as it is.
        assertEquals("ABC123", new Recorder().scan("https://x.test/act?code=ABC123&x=1").code);
        assertEquals("ABC123", new Recorder().scan("ABC123").code);
    }
}
