/*
 * Checks StrategyManager's rule getters after Paywall.serve has restarted it in three cases: with
 * nothing served, with a served JSON config, and with country values matched against the default
 * Locale. It also checks that a fetched config is stored and read back on a later start that
 * cannot reach the server. SubscriptionChecker and UnlockStrategy are checked to give the same
 * answers as StrategyManager.
 */
package com.example.palmprints.paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.palmprints.util.strategy.StrategyManager;
import com.example.palmprints.util.strategy.SubscriptionChecker;
import com.example.palmprints.util.strategy.UnlockStrategy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Job 2: the paywall rules, from the strategy server's config and from what StrategyManager was started with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrategyManagerTest {
    /**
     * Captured when JUnit makes the instance for a test, so it holds the Locale from before that
     * test changed it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        Paywall.tearDown();
    }

    @Test
    public void withoutAServedConfigTheDefaultsHold() throws Exception {
        // With null served, serve does not wait for a stored config, and the getters show the
        // defaults.
        Paywall.serve(null);
        assertFalse(StrategyManager.needsRestriction());
        assertTrue(StrategyManager.isBackAllowed());
        assertEquals(2, StrategyManager.getMode());
        assertEquals(10, StrategyManager.getDelay());
        assertFalse(StrategyManager.isThirdPlanStrategy() || StrategyManager.isFourthPlanStrategy()
                || StrategyManager.isExtendedFourthPlanStrategy());
    }

    @Test
    public void theServedConfigSetsTheRulesAndIsKeptForTheNextStart() throws Exception {
        // isforce sets the restriction and forbids back, mode and time feed getMode and getDelay,
        // and stglevel 4 selects the fourth-plan strategy only.
        Paywall.serve("{\"isforce\":true,\"mode\":1,\"time\":3,\"stglevel\":4}");
        assertTrue(StrategyManager.needsRestriction());
        assertTrue(SubscriptionChecker.needsRestriction());
        assertFalse(StrategyManager.isBackAllowed());
        assertEquals(1, StrategyManager.getMode());
        assertEquals(3, StrategyManager.getDelay());
        assertTrue(StrategyManager.isFourthPlanStrategy());
        assertFalse(StrategyManager.isThirdPlanStrategy() || StrategyManager.isExtendedFourthPlanStrategy());

        // the server is gone: the next start reads the stored config
        System.setProperty(StrategyManager.CONFIG_URL_PROPERTY, "http://localhost:1/");
        // Unlike Paywall.serve, this start keeps the strategy preferences, so the config stored by
        // the previous fetch is what the checks read.
        StrategyManager.builder().setName("").setCount(1).start(RuntimeEnvironment.getApplication());
        assertTrue(StrategyManager.needsRestriction());
        assertEquals(3, StrategyManager.getDelay());
    }

    @Test
    public void theStrictStrategyHoldsInTheListedCountriesOnly() throws Exception {
        // Locale.FRANCE has language fr and country FR. The listed value fr matches it, while DE
        // in the second case does not.
        Locale.setDefault(Locale.FRANCE);
        Paywall.serve(null, "", "fr");
        assertTrue(StrategyManager.shouldBlock());
        assertTrue(StrategyManager.isEnabled());
        assertTrue(UnlockStrategy.requiresSubscription());
        // The LiveData state carries the same answer as shouldBlock.
        assertTrue(StrategyManager.getState().getValue());

        Paywall.serve(null, "", "DE");
        assertFalse(StrategyManager.shouldBlock());
        assertFalse(StrategyManager.isEnabled());
        assertFalse(UnlockStrategy.requiresSubscription());
        assertFalse(StrategyManager.getState().getValue());
    }
}
