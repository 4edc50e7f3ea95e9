package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * The static setters write package-private fields, so those activity fields must not become
 * private.
 */
public final class WeightConverterInjector
  implements b.a_2<WeightConverterActivity>
{

  public static void injectPresenter(WeightConverterActivity instance, WeightConverterPresenter presenter)
  {
    instance.presenter = presenter;
  }

  public static void injectAppComponent(WeightConverterActivity instance, AnalyticsTracker appComponent)
  {
    instance.appComponent = appComponent;
  }

}
