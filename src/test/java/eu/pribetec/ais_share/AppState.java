package eu.pribetec.ais_share;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.VDMMsgStatModel;
import eu.pribetec.ais_share.statistic.AisStatistic;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric gives each test a new application but keeps the app's static singletons: this
 * drops them, so each test starts as a fresh process would.
 */
public final class AppState {
    private AppState() {
    }

    public static void reset() throws Exception {
        clear(GlobalInit.class, "ourInstance");
        clear(ConfigAll.class, "_instance");
        clear(GlobalServiceStatus.class, "_instance");
        clear(VDMMsgStatModel.class, "_instance");
        Field f = AisStatistic.class.getDeclaredField("talk_callacks");
        f.setAccessible(true);
        ((List<?>) f.get(null)).clear();
        AisStatistic.reset_vdm_stat();
        AisStatistic.reset_quality_stat();
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
