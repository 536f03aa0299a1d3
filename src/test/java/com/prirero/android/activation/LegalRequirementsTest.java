/*
 * Calls LegalRequirementsManagerImpl directly, without an activity, against BackendStubServer. A
 * shared callback records each answer in outcome: the list on success, the Throwable on failure,
 * or the word missing. waitFor polls until something arrives. One test seeds a brand's
 * requirements and checks the parsed id and the platform header; the other seeds nothing for a
 * brand and short code, expects missing, then stores and reads back accepted ids.
 */
package com.prirero.android.activation;

import static com.prirero.android.activation.ActivationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirero.android.legalrequirements.LegalRequirementsManager;
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.stub.BackendStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import common.BaseUrl;

/** Job 6: the brand's legal requirements load from the stand-in (none: missing), and accepted ids are kept. */
@RunWith(RobolectricTestRunner.class)
public class LegalRequirementsTest {
    private BackendStubServer server;
    /**
     * Filled by the callback; each test reads only its first entry.
     */
    private final List<Object> outcome = new ArrayList<>();

    private final LegalRequirementsManager.LoadLegalRequirementsCallback callback = new LegalRequirementsManager.LoadLegalRequirementsCallback() {
        @Override
        public void onDownloadSuccess(ArrayList<LegalRequirement> legalRequirements) {
            outcome.add(legalRequirements);
        }

        @Override
        public void onDownloadFailed(Throwable error) {
            outcome.add(error);
        }

        @Override
        public void onDownloadMissing() {
            outcome.add("missing");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendStubServer.start();
        BaseUrl.setBaseUrl(server.url());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theBrandsRequirementsAreLoadedWithTheLanguageHeader() throws Exception {
        // One requirement with id tos for the brand; the path ends with the brand name.
        server.seed("/legal/requirements/contoso", "{\"requirements\": [{\"id\": \"tos\", \"text\": \"I accept the\", \"link_label\": \"terms\", \"link\": \"https://legal.example/tos\"}]}");
        new LegalRequirementsManagerImpl().getLegalRequirementsForBrand("contoso", callback, "LegalRequirementsTest");
        waitFor(() -> !outcome.isEmpty());

        @SuppressWarnings("unchecked")
        List<LegalRequirement> requirements = (List<LegalRequirement>) outcome.get(0);
        assertEquals(1, requirements.size());
        assertEquals("tos", requirements.get(0).getId());
        // The manager sets the platform header on the request.
        assertEquals("android", server.requests("/legal/requirements/contoso").get(0).header("platform"));
    }

    @Test
    public void noRequirementsForTheShortCodeIsMissingAndAcceptedIdsAreKept() throws Exception {
        LegalRequirementsManagerImpl manager = new LegalRequirementsManagerImpl();
        // Nothing is seeded for this brand and short code, and the callback must report missing.
        manager.getLegalRequirementsForBrandAndShortCode("contoso", "EV1", callback, "LegalRequirementsTest");
        waitFor(() -> !outcome.isEmpty());
        assertEquals("missing", outcome.get(0));

        Set<String> accepted = new HashSet<>();
        accepted.add("tos");
        // Stored and then read back through the same manager instance.
        manager.storeAppLegalRequirementsAcceptedIds(accepted);
        assertTrue(manager.getAppLegalRequirementsAcceptedIds().contains("tos"));
    }
}
