/*
 * Converts an amount between six mass units named by symbol. convert maps fromUnit and toUnit to
 * indices 0 to 5 through UNIT_SYMBOLS (kg, g, mg, µg, oz., lb) and picks the method for the source
 * unit. That method's switch on the target index applies a fixed factor to amount. All six methods
 * share this index order, so reordering UNIT_SYMBOLS means reordering every switch.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

public class WeightValue {

    private double amount;
    private String fromUnit;
    private String toUnit;

    public WeightValue(double amount, String fromUnit, String toUnit) {
        this.amount = amount;
        this.fromUnit = fromUnit;
        this.toUnit = toUnit;
    }

    /**
     * Metric targets scale by powers of 1000, and oz and lb use the rounded factors 35.274 and
     * 2.2046. An unknown target index, including -1, yields 0.
     */
    private double kilogramsToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount;
                break;
            case 1:
                result = amount * 1000;
                break;
            case 2:
                result = amount * 1000 * 1000;
                break;
            case 3:
                result = amount * 1000 * 1000 * 1000;
                break;
            case 4:
                result = amount * 35.274;
                break;
            case 5:
                result = amount * 2.2046;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Uses the same index order as kilogramsToUnit. The imperial factors are .0353 oz and .0022 lb
     * per gram, so 100 g to oz gives 3.53.
     */
    private double gramsToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount / 1000;
                break;
            case 1:
                result = amount;
                break;
            case 2:
                result = amount * 1000;
                break;
            case 3:
                result = amount * 1000 * 1000;
                break;
            case 4:
                result = amount * .0353;
                break;
            case 5:
                result = amount * .0022;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Imperial targets reuse the per-gram factors divided by 1000. For example, 500 mg to oz gives
     * 500 * .0353 / 1000 = 0.01765.
     */
    private double milligramsToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount / 1000 / 1000;
                break;
            case 1:
                result = amount / 1000;
                break;
            case 2:
                result = amount;
                break;
            case 3:
                result = amount * 1000;
                break;
            case 4:
                result = (amount * .0353) / 1000;
                break;
            case 5:
                result = (amount * .0022) / 1000;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * For each target, micrograms divide by 1000 once more than milligrams do.
     */
    private double microgramsToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount / 1000 / 1000 / 1000;
                break;
            case 1:
                result = (amount / 1000) / 1000;
                break;
            case 2:
                result = amount / 1000;
                break;
            case 3:
                result = amount;
                break;
            case 4:
                result = ((amount * .0353) / 1000) / 1000;
                break;
            case 5:
                result = ((amount * .0022) / 1000) / 1000;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Metric targets first go to kilograms with 0.0283 and then scale by powers of 1000, so 10 oz
     * to g gives 283. Ounces to pounds multiplies by 0.0625, which is 1/16.
     */
    private double ouncesToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount * 0.0283;
                break;
            case 1:
                result = amount * 0.0283 * 1000;
                break;
            case 2:
                result = amount * 0.0283 * 1000 * 1000;
                break;
            case 3:
                result = amount * 0.0283 * 1000 * 1000 * 1000;
                break;
            case 4:
                result = amount;
                break;
            case 5:
                result = amount * 0.0625;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Metric targets go through 0.454 kg per pound, so 2 lb to g gives 908. Pounds to ounces
     * multiplies by 16.
     */
    private double poundsToUnit(int toIndex) {
        double result;
        switch (toIndex) {
            case 0:
                result = amount * 0.454;
                break;
            case 1:
                result = amount * 0.454 * 1000;
                break;
            case 2:
                result = amount * 0.454 * 1000 * 1000;
                break;
            case 3:
                result = amount * 0.454 * 1000 * 1000 * 1000;
                break;
            case 4:
                result = amount * 16;
                break;
            case 5:
                result = amount;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * The order here defines the case numbers of every switch. The micro sign is U+00B5, so a
     * spinner entry written with a different mu character would not match.
     */
    private static final String[] UNIT_SYMBOLS = {"kg", "g", "mg", "\u00B5g", "oz.", "lb"};

    /**
     * Comparison is exact and case-sensitive. It returns the first match or -1, and a null unit
     * gives -1 because equals(null) is false.
     */
    private int indexOfUnit(String unit) {
        int result = -1;
        for (int i = 0; i < UNIT_SYMBOLS.length; i++) {
            if (UNIT_SYMBOLS[i].equals(unit)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public double convert() {
        double result;
        switch (indexOfUnit(fromUnit)) {
            case 0:
                result = kilogramsToUnit(indexOfUnit(toUnit));
                break;
            case 1:
                result = gramsToUnit(indexOfUnit(toUnit));
                break;
            case 2:
                result = milligramsToUnit(indexOfUnit(toUnit));
                break;
            case 3:
                result = microgramsToUnit(indexOfUnit(toUnit));
                break;
            case 4:
                result = ouncesToUnit(indexOfUnit(toUnit));
                break;
            case 5:
                result = poundsToUnit(indexOfUnit(toUnit));
                break;
            // An unrecognised source is treated as kilograms. If the target is also unrecognised,
            // the result is 0.
            default:
                result = kilogramsToUnit(indexOfUnit(toUnit));
        }
        return result;
    }

    public String getToUnit() {
        return toUnit;
    }

}
