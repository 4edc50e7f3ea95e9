/*
 * Turns a dose rate per unit of body weight into a total dose and into how much of a product holds
 * that dose. Callers set weight, minimum and maximum rate, dose unit, amount and amount unit, as
 * DoseCalculatorBuilder does, call isValid, then read scaled doses and volumes. Mass units convert
 * through multipliers relative to micrograms, while U and mEq doses are divided straight by the
 * amount and must pair with their own per-ml unit. Each concentration unit also maps to its dose
 * unit and to the unit of the resulting quantity.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

import java.util.HashMap;
import java.util.Map;

public class DoseCalculator {
    private String errorMessage;

    /**
     * Strings passed to setDoseUnit and setAmountUnit must match these labels exactly, since they
     * serve as map keys.
     */
    private static final String [] doseUnits = new String [] {"\u00b5g","mg","g","mEq","U"};
    private static final String [] concentrationUnits = new String[] {"\u00b5g/ml","mg/ml","g/ml","mEq/ml","U/ml","\u00b5g/g","mg/g","g/g","%w/v","tablet (\u00b5g)","tablet (mg)","tablet(g)"};

    private Map<String,String> doseUnitByConcentrationUnit = new HashMap<>();
    private Map<String,String> volumeUnitByConcentrationUnit = new HashMap<>();

    /**
     * Multipliers to micrograms, filled for µg, mg and g only: 1, 1000 and 1000000.
     */
    private Map<String,Integer> unitMultipliers = new HashMap<>();

    private double weight;
    private double minimumDose;
    private double maximumDose;
    private String doseUnit;
    private double amount;
    private String amountUnit;

    public DoseCalculator() {
        initTables();
    }

    private double scaleByWeight(double doseRate) {
        return weight*doseRate;
    }

    /**
     * Example: dose 20 mg with 5 mg/ml gives (1000*20)/(5*1000) = 4 ml. With %w/v the amount maps
     * to mg and the result is divided by 10, so 100 mg at 5% gives 20/10 = 2, as 5% w/v is 50
     * mg/ml. An amount of zero or less gives volume 0.
     */
    private double computeVolume(double dose) {
        double volume = 0;
        if (this.amount > 0) {
            // U and mEq have no mass multiplier, so the dose is divided by the amount as is.
            if (isUnitPair() || isMilliEquivalentPair()) {
                volume = dose / amount;
            }
            else {
                String toUnit = doseUnitByConcentrationUnit.get(amountUnit);
                // Tablet units divide by tablet strength: 500 µg with 0.25 tablet (mg) gives
                // 500/(0.25*1000) = 2 tablets.
                volume = (unitMultipliers.get(doseUnit) * dose)/(amount * unitMultipliers.get(toUnit));
                if (isPercentConcentration()) {
                    volume /= 10;
                }
            }
        }
        return volume;
    }

    private void initTables() {
        unitMultipliers.put(doseUnits[0],1);
        unitMultipliers.put(doseUnits[1],unitMultipliers.get(doseUnits[0]) * 1000);
        unitMultipliers.put(doseUnits[2],unitMultipliers.get(doseUnits[1]) * 1000);

        doseUnitByConcentrationUnit.put(concentrationUnits[0],doseUnits[0]);
        doseUnitByConcentrationUnit.put(concentrationUnits[1],doseUnits[1]);
        doseUnitByConcentrationUnit.put(concentrationUnits[2],doseUnits[2]);
        doseUnitByConcentrationUnit.put(concentrationUnits[3],doseUnits[3]);
        doseUnitByConcentrationUnit.put(concentrationUnits[4],doseUnits[4]);
        doseUnitByConcentrationUnit.put(concentrationUnits[5],doseUnits[0]);
        doseUnitByConcentrationUnit.put(concentrationUnits[6],doseUnits[1]);
        doseUnitByConcentrationUnit.put(concentrationUnits[7],doseUnits[2]);
        doseUnitByConcentrationUnit.put(concentrationUnits[8],doseUnits[1]);
        doseUnitByConcentrationUnit.put(concentrationUnits[9],doseUnits[0]);
        doseUnitByConcentrationUnit.put(concentrationUnits[10],doseUnits[1]);
        doseUnitByConcentrationUnit.put(concentrationUnits[11],doseUnits[2]);

        volumeUnitByConcentrationUnit.put(concentrationUnits[0],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[1],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[2],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[3],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[4],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[5],"g");
        volumeUnitByConcentrationUnit.put(concentrationUnits[6],"g");
        volumeUnitByConcentrationUnit.put(concentrationUnits[7],"g");
        volumeUnitByConcentrationUnit.put(concentrationUnits[8],"ml");
        volumeUnitByConcentrationUnit.put(concentrationUnits[9],"tablets");
        volumeUnitByConcentrationUnit.put(concentrationUnits[10],"tablets");
        volumeUnitByConcentrationUnit.put(concentrationUnits[11],"tablets");
    }

    private boolean isUnitPair() {
        return doseUnit.equals(doseUnits[4]) && amountUnit.equals(concentrationUnits[4]);
    }

    private boolean isMilliEquivalentPair() {
        return doseUnit.equals(doseUnits[3]) && amountUnit.equals(concentrationUnits[3]);
    }

    private boolean isPercentConcentration() {
        return amountUnit.equals(concentrationUnits[8]);
    }


    /**
     * Returns ml, g or tablets depending on the amount unit, or null for an unknown label.
     */
    public String getVolumeUnit() {
        String unit = volumeUnitByConcentrationUnit.get(amountUnit);
        return unit;
    }

    public void setDoseUnit(String doseUnit) {
        this.doseUnit = doseUnit;
    }

    public void setMinimumDose(double minimumDose) {
        this.minimumDose = minimumDose;
    }

    /**
     * Rate times weight: weight 10 and rate 2 give 20, in the dose unit.
     */
    public double getMinimumDoseForWeight() {
        return scaleByWeight(this.minimumDose);
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMaximumDoseForWeight() {
        return scaleByWeight(this.maximumDose);
    }

    public void setMaximumDose(double maximumDose) {
        this.maximumDose = maximumDose;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getMinimumVolume() {
       return computeVolume(getMinimumDoseForWeight());
    }

    public double getMaximumVolume() {
        return computeVolume(getMaximumDoseForWeight());
    }

    /**
     * Accepts a pair when neither side uses U, or both do, and likewise for mEq. Example: U with
     * mg/ml fails the first test and records the U message; mEq with mEq/ml passes both. Only a
     * failure sets errorMessage, and both units must be set first.
     */
    public boolean isValid() {
        boolean loaded = false;
        if ( (!doseUnit.equals(doseUnits[4]) && !amountUnit.equals(concentrationUnits[4])) || isUnitPair()) {
            if ( (!doseUnit.equals(doseUnits[3]) && !amountUnit.equals(concentrationUnits[3])) || isMilliEquivalentPair()) {
                loaded = true;
            }
            else {
               errorMessage = "mEq and mEq/ml must be used together";
            }
        }
        else {
            errorMessage = "U and U/ml must be used together";
        }

        return loaded;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
