/*
 * Fluent setup for DoseCalculator: create makes a builder around a new calculator, each with call
 * forwards one input to its setter and returns the builder, and build hands back the calculator.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

public class DoseCalculatorBuilder {
    private DoseCalculator calculator;

    public DoseCalculatorBuilder() {
        calculator = new DoseCalculator();
    }

    public static DoseCalculatorBuilder create() {
        return new DoseCalculatorBuilder();
    }

    public DoseCalculatorBuilder withWeight(double weight) {
        calculator.setWeight(weight);
        return this;
    }

    public DoseCalculatorBuilder withDoseUnit(String doseUnit) {
        calculator.setDoseUnit(doseUnit);
        return this;
    }

    /**
     * Returns the same instance on every call, so with calls made after build still change a
     * calculator already handed out.
     */
    public DoseCalculator build() {
       return calculator;
    }

    public DoseCalculatorBuilder withMinimumDose(double minimumDose) {
        calculator.setMinimumDose(minimumDose);
        return this;
    }

    public DoseCalculatorBuilder withAmountUnit(String amountUnit) {
        calculator.setAmountUnit(amountUnit);
        return this;
    }

    public DoseCalculatorBuilder withMaximumDose(double maximumDose) {
        calculator.setMaximumDose(maximumDose);
        return this;
    }

    public DoseCalculatorBuilder withAmount(double amount) {
        calculator.setAmount(amount);
        return this;
    }
}
