/*
 * Offers helpers for lists of MajorIndication: a lazily created shared instance, a membership test
 * by id and name, and conversion to sorted display names with the "all" entry placed first.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.MajorIndication;

public class MajorIndicationManager {
    private static MajorIndicationManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MajorIndicationManager getInstance() {
        if (instance == null) {
            instance = new MajorIndicationManager();
        }
        return instance;
    }

    /**
     * Scans the list in order. A match needs both the id and the name to agree, so an entry with
     * the same id but a different name does not count.
     */
    public static boolean isContain(List<MajorIndication> list, MajorIndication majorIndication) {
        for (MajorIndication indication : list) {
            if (indication.getId() == majorIndication.getId()
                    && indication.getName().equals(majorIndication.getName())) {
                return true;
            }
        }
        return false;
    }

    public static List<String> toStringList(List<MajorIndication> list) {
        List<String> stringList = new ArrayList<>();

        MajorIndication allMajorIndication = new MajorIndication();
        for (MajorIndication indication : list) {
            // The prefix test is case-insensitive, so "All Major Indication", as inserted by
            // TherapeuticClassManager, is set aside here instead of being sorted. If several
            // entries match, only the last one seen is kept and the others are dropped.
            if (!indication.getName().toLowerCase().startsWith("all major")) {
                stringList.add(indication.getName());
            } else {
                allMajorIndication = indication;
            }
        }

        Collections.sort(stringList);
        // For example, ["Pain", "All Major Indication", "Fever"] becomes ["All Major Indication",
        // "Fever", "Pain"]. With no matching entry, the name of a freshly constructed
        // MajorIndication goes first.
        stringList.add(0, allMajorIndication.getName());
        return stringList;
    }
}
