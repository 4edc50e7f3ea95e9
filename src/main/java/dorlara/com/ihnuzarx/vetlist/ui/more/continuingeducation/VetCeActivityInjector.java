package dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation;

public final class VetCeActivityInjector implements b.a_2<VetCeActivity> {
    /**
     * Sets the package-private presenter field directly. It must run before onCreate reaches
     * bindView.
     */
    public static void injectPresenter(VetCeActivity instance, VetCePresenter presenter) {
        instance.presenter = presenter;
    }
}
