/*
 * Provides static helpers that prepare TherapeuticClass lists for pickers. They prepend "All"
 * placeholders with id 0 to the class list and to each class's major indication list, look up a
 * class by name, and turn names into a sorted list. The add methods change the given lists in
 * place, so calling one twice inserts a second placeholder.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.MajorIndication;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClass;

public class TherapeuticClassManager {
    public static void addFirstItemToList(List<TherapeuticClass> list) {
        TherapeuticClass therapeuticClass = new TherapeuticClass();
        therapeuticClass.setId(0);
        therapeuticClass.setName("All Therapeutic Class");
        list.add(0, therapeuticClass);
    }

    /**
     * Inserts one "All Major Indication" entry at the front of each class's own list.
     * MajorIndicationManager.toStringList later recognises it by its "all major" prefix.
     */
    public static void addFirstItemToMajorList(List<TherapeuticClass> list) {
        for (int i = 0; i < list.size(); i++) {
            setAllToMajorIndication(list.get(i).getMajorIndicationList());
        }
    }

    /**
     * Matches names exactly, including case. When nothing matches it returns element 0, which
     * after addFirstItemToList is the "All Therapeutic Class" placeholder; an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public static TherapeuticClass getFromName(List<TherapeuticClass> list, String name) {
        for (TherapeuticClass therapeuticClass : list) {
            if (therapeuticClass.getName().equals(name)) {
                return therapeuticClass;
            }
        }
        return list.get(0);
    }

    private static void setAllToMajorIndication(List<MajorIndication> list) {
        MajorIndication majorIndication = new MajorIndication();
        majorIndication.setId(0);
        majorIndication.setName("All Major Indication");
        list.add(0, majorIndication);
    }

    public static List<String> toStringList(List<TherapeuticClass> list) {
        List<String> stringList = new ArrayList<>();
        for (TherapeuticClass therapeuticClass : list) {
            stringList.add(therapeuticClass.getName());
        }
        // Natural String order is case-sensitive and does not keep the placeholder first. For
        // example, "Acaricides" sorts ahead of "All Therapeutic Class".
        Collections.sort(stringList);
        return stringList;
    }
}
