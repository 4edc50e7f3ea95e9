/*
 * A drug model that Gson fills from the JSON keys in the annotations; the constructor passes 1 to
 * BaseFeedItem. Some getters normalise missing data: the trade names come back as "" and the
 * product list as an empty list. Other getters derive display data from the stored fields.
 * getDrugDetailItemList builds titled sections from the seven text fields, while the two
 * StringLong methods join the names found in the therapeutic class and major indication list.
 * commentCount, productFeedItemList and advertisementList have no setters, so they change only
 * through deserialization.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.Advertisement;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DetailItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClassMajorIndication;

public class DrugFeedItem extends BaseFeedItem {

    @SerializedName("id") private int id;

    @SerializedName("name") private String name;

    @SerializedName("trade_name") private String tradeName;

    @SerializedName("recommend_trade_name") private String recommendTradeName;

    /**
     * Each entry carries a therapeutic class and a major indication, and either may be null. The
     * two joining methods read the two sides separately and skip the null ones.
     */
    @SerializedName("drugmajortherapeutic_set") private List<TherapeuticClassMajorIndication> therapeuticClassMajorIndicationList;

    @SerializedName("specific_data") private String specificData;

    @SerializedName("use_indication") private String useIndication;

    @SerializedName("contraindications_precaution") private String contraindicationsPrecaution;

    @SerializedName("overdose") private String overdose;

    @SerializedName("adverse_effects") private String adverseEffects;

    @SerializedName("drug_interaction") private String drugInteraction;

    @SerializedName("reproductive_nursing_safety") private String reproductiveNursingSafety;

    @SerializedName("is_favorite") private boolean isFavorite;

    @SerializedName("comment_count") private int commentCount;

    /**
     * May be null after deserialization when "product_set" is missing. Read it through
     * getProductFeedItemList, which guards against that.
     */
    @SerializedName("product_set") private List<ProductFeedItem> productFeedItemList;

    @SerializedName("dose_set") private List<DoseItem> doseItemList;

    @SerializedName("advertisements") private List<Advertisement> advertisementList;

    public DrugFeedItem() {
        super(1);
    }

    public String getAdverseEffects() {
        return adverseEffects;
    }

    public List<Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContraindicationsPrecaution() {
        return contraindicationsPrecaution;
    }

    public List<DoseItem> getDoseItemList() {
        return doseItemList;
    }

    /**
     * Builds titled sections in a fixed order from the seven text fields, leaving out any field
     * that is null or an empty string. For example, if only overdose and adverse effects have text, the
     * result is [Overdose, Adverse Effects]. The titles are display strings.
     */
    public List<DetailItem> getDrugDetailItemList() {
        List<DetailItem> detailItemList = new ArrayList<>();
        if (getSpecificData() != null && !getSpecificData().equals("")) {
            detailItemList.add(new DetailItem("Specific Data", getSpecificData()));
        }
        if (getUseIndication() != null && !getUseIndication().equals("")) {
            detailItemList.add(new DetailItem("Use Indication", getUseIndication()));
        }
        if (getContraindicationsPrecaution() != null && !getContraindicationsPrecaution().equals("")) {
            detailItemList.add(new DetailItem("Contraindications Precaution", getContraindicationsPrecaution()));
        }
        if (getOverdose() != null && !getOverdose().equals("")) {
            detailItemList.add(new DetailItem("Overdose", getOverdose()));
        }
        if (getAdverseEffects() != null && !getAdverseEffects().equals("")) {
            detailItemList.add(new DetailItem("Adverse Effects", getAdverseEffects()));
        }
        if (getDrugInteraction() != null && !getDrugInteraction().equals("")) {
            detailItemList.add(new DetailItem("Drug Interaction", getDrugInteraction()));
        }
        if (getReproductiveNursingSafety() != null && !getReproductiveNursingSafety().equals("")) {
            detailItemList.add(new DetailItem("Reproductive Nursing Safety", getReproductiveNursingSafety()));
        }
        return detailItemList;
    }

    public String getDrugInteraction() {
        return drugInteraction;
    }

    public int getId() {
        return id;
    }

    /**
     * Joins the names of the entries that have a major indication, in list order, with ", "
     * between them. The separator is added only once the string is non-empty, so entries [A, none,
     * B] give "A, B" and an empty list gives "". The stored list must be non-null, since the
     * for-each loop dereferences it.
     */
    public String getMajorIndicationStringLong() {
        String majorIndicationStringLong = "";
        List<TherapeuticClassMajorIndication> therapeuticClassMajorIndicationList = getTherapeuticClassMajorIndicationList();
        for (TherapeuticClassMajorIndication therapeuticClassMajorIndication : therapeuticClassMajorIndicationList) {
            if (therapeuticClassMajorIndication.getMajorIndication() != null) {
                if (!majorIndicationStringLong.equals("")) {
                    majorIndicationStringLong += ", ";
                }
                majorIndicationStringLong += therapeuticClassMajorIndication.getMajorIndication().getName();
            }
        }
        return majorIndicationStringLong;
    }

    public String getName() {
        return name;
    }

    public String getOverdose() {
        return overdose;
    }

    public List<ProductFeedItem> getProductFeedItemList() {
        // Substitutes a new empty list when none was set. That list is not stored back, so
        // anything added to it is lost.
        return productFeedItemList == null ? new ArrayList<>() : productFeedItemList;
    }

    public String getRecommendTradeName() {
        // Returns "" instead of null so callers can display or compare it directly.
        return recommendTradeName == null ? "" : recommendTradeName;
    }

    public String getReproductiveNursingSafety() {
        return reproductiveNursingSafety;
    }

    public String getSpecificData() {
        return specificData;
    }

    public List<TherapeuticClassMajorIndication> getTherapeuticClassMajorIndicationList() {
        return therapeuticClassMajorIndicationList;
    }

    /**
     * Works like getMajorIndicationStringLong but reads the therapeutic class of each entry.
     * Entries whose classes are named "A" and "B", with one entry lacking a class between them,
     * give "A, B". A null list throws here as well.
     */
    public String getTherapeuticClassStringLong() {
        String therapeuticClassStringLong = "";
        List<TherapeuticClassMajorIndication> therapeuticClassMajorIndicationList = getTherapeuticClassMajorIndicationList();
        for (TherapeuticClassMajorIndication therapeuticClassMajorIndication : therapeuticClassMajorIndicationList) {
            if (therapeuticClassMajorIndication.getTherapeuticClass() != null) {
                if (!therapeuticClassStringLong.equals("")) {
                    therapeuticClassStringLong += ", ";
                }
                therapeuticClassStringLong += therapeuticClassMajorIndication.getTherapeuticClass().getName();
            }
        }
        return therapeuticClassStringLong;
    }

    public String getTradeName() {
        // Returns "" instead of null, matching getRecommendTradeName.
        return tradeName == null ? "" : tradeName;
    }

    public String getUseIndication() {
        return useIndication;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAdverseEffects(String adverseEffects) {
        this.adverseEffects = adverseEffects;
    }

    public void setContraindicationsPrecaution(String contraindicationsPrecaution) {
        this.contraindicationsPrecaution = contraindicationsPrecaution;
    }

    public void setDoseItemList(List<DoseItem> doseItemList) {
        this.doseItemList = doseItemList;
    }

    public void setDrugInteraction(String drugInteraction) {
        this.drugInteraction = drugInteraction;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverdose(String overdose) {
        this.overdose = overdose;
    }

    public void setRecommendTradeName(String recommendTradeName) {
        this.recommendTradeName = recommendTradeName;
    }

    public void setReproductiveNursingSafety(String reproductiveNursingSafety) {
        this.reproductiveNursingSafety = reproductiveNursingSafety;
    }

    public void setSpecificData(String specificData) {
        this.specificData = specificData;
    }

    public void setTherapeuticClassMajorIndicationList(List<TherapeuticClassMajorIndication> therapeuticClassMajorIndicationList) {
        this.therapeuticClassMajorIndicationList = therapeuticClassMajorIndicationList;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setUseIndication(String useIndication) {
        this.useIndication = useIndication;
    }
}
