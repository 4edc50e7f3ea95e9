package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

/**
 * Data type indication for a type of dose item. Dose and advertisement list.
 */
public class DoseItemType {
    /**
     * Passed to BaseDoseItem to tell dose list entries apart, so the values must stay distinct.
     */
    public static final int TYPE_DOSE = 1;
    public static final int TYPE_ADVERTISEMENT_LIST = 2;
}
