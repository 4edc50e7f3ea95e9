/*
 * Builds presenters and other helpers for each screen on demand and hands them to the static
 * injector methods of activities and fragments. A nested builder collects an ActivityModule and an
 * ApplicationComponent, refuses to build until both are set, and the private constructor copies
 * them into the component's two fields. Each inject overload calls private factory methods that
 * build new objects from the application component's accessors, wraps every accessor result in a
 * null check, and passes the results to injector methods in a fixed order. Nothing built here is
 * cached, so repeated calls or different screens never share a presenter or CartManager created by
 * this class.
 */
package dorlara.com.ihnuzarx.vetlist.di;

import dagger.internal.Preconditions;

import dorlara.com.ihnuzarx.vetlist.core.injection.component.ApplicationComponent;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ActivityModule;
import dorlara.com.ihnuzarx.vetlist.core.injection.module.ActivityModule_ProvideActivityFactory;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterBuilder;
import dorlara.com.ihnuzarx.vetlist.core.services.DrugService;
import dorlara.com.vetlist.ui.WebViewActivity;
import dorlara.com.vetlist.ui.WebViewActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleListFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleListPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainFragment;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticleMainPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.article.ArticlePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInPresenterFactory;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.AuthSessionFactory;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.AuthSessionMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.AuthSessionProvider;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.SignUpFragment;
import dorlara.com.app.vetlist.ui.calculator.CalculatorFragment;
import dorlara.com.app.vetlist.ui.calculator.CalculatorFragmentMembersInjector;
import dorlara.com.app.vetlist.ui.calculator.CalculatorPresenter;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivity;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivityMembersInjector;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterInjector;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterInjector;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugHandbookPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.DrugListFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DetailFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DetailFragment_MembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DetailPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentActivity_MembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DoseCommentPresenter_Factory;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadFragment;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadFragmentPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity_MembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainPresenter_Factory;
import dorlara.com.ihnuzarx.vetlist.ui.more.MoreFragment;
import dorlara.com.ihnuzarx.vetlist.ui.more.MoreFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.MorePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCeActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCeActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationSettingsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationSettingsActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.BuyerRegisterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.BuyerRegisterActivity_MembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.BuyerRegisterPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity_MembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfilePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.details.ProfileDetailsFragment;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.details.ProfileDetailsMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.details.ProfileDetailsPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationActivity;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationListFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.notification.NotificationPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyDetailPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductDetailPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductListPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetListActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetListPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetReadActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopSetReadPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CheckoutByTransferSlipActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CheckoutByTransferSlipActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressActivityInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.TransferSlipPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartPaymentPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CreditCardPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment2;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentHelper;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragmentInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragmentMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListPresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivityMembersInjector;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadPresenter;

/**
 * Implements ActivityComponent with one inject overload per screen type. Its only state is the two
 * references copied from the builder, so one instance can inject any number of targets and builds
 * new presenters each time.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Source of every application-wide dependency used below: apiService, dataManager,
   * sharedPreferenceData, rxBus, application and vetListAnaylytics. It is assigned once in
   * initialize and read on every factory call, never replaced.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Read only to get the activity-level value passed to ProductShopReadPresenter and
   * AboutPresenter through ActivityModule_ProvideActivityFactory; no other factory method uses it.
   */
  private ActivityModule activityModule;

  /**
   * Private so that instances come only from ActivityComponentBuilder.build, which has already
   * checked that both values it copies are non-null.
   */
  private ActivityComponentImpl(ActivityComponentBuilder builder) {
    // Must run before any inject call because every factory method dereferences
    // applicationComponent; without it the field stays null and the first accessor call throws a
    // NullPointerException.
    initialize(builder);
  }

  /**
   * Builds a new CartManager on every call from apiService, sharedPreferenceData and rxBus,
   * checked in that argument order. Because nothing is cached, the main, cart, shop-read, payment,
   * summary and order presenters each receive a separate CartManager. Any cart state they share
   * must live in the objects those three accessors return.
   */
  private CartManager getCartManager() {
    // Preconditions.checkNotNull throws a NullPointerException with the given message when an
    // accessor returns null. A misconfigured application component therefore fails here, at
    // injection time, rather than later inside CartManager.
    return new CartManager(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private MainPresenter getMainPresenter() {
    // Built through MainPresenter_Factory.newInstance instead of a constructor. Arguments are
    // evaluated left to right: dataManager is checked first, then a new CartManager is built
    // (calling apiService, sharedPreferenceData and rxBus), and sharedPreferenceData is fetched
    // and checked a second time for the last argument.
    return MainPresenter_Factory.newInstance(
        Preconditions.checkNotNull(
            applicationComponent.dataManager(),
            "Cannot return null from a non-@Nullable component method"),
        getCartManager(),
        Preconditions.checkNotNull(
            applicationComponent.sharedPreferenceData(),
            "Cannot return null from a non-@Nullable component method"));
  }


  /**
   * Wraps apiService in a new DrugService; getDrugHandbookPresenter is its only caller.
   */
  private DrugService getDrugService() {
    return new DrugService(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private DrugHandbookPresenter getDrugHandbookPresenter() {
    // DrugHandbookPresenter gets apiService twice over, once directly and once inside the
    // DrugService from getDrugService, so apiService() is called two times for each presenter.
    return new DrugHandbookPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        getDrugService());
  }

  /**
   * Returns a DrugReadPresenter built from apiService; inject(DrugReadActivity) is its only
   * caller.
   */
  private DrugReadPresenter getDrugReadApiHelper() {
    return new DrugReadPresenter(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private DoseCommentPresenter getDoseCommentPresenter() {
    // Uses the static DoseCommentPresenter_Factory.createWithService method rather than new,
    // passing only the checked apiService.
    return DoseCommentPresenter_Factory.createWithService(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a DrugReadFragmentPresenter backed by dataManager rather than apiService;
   * inject(DrugReadFragment) is its only caller.
   */
  private DrugReadFragmentPresenter getDrugReadDataHelper() {
    return new DrugReadFragmentPresenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a DetailPresenter, also built from dataManager; inject(DetailFragment) is its only
   * caller.
   */
  private DetailPresenter getDrugReadPresenter() {
    return new DetailPresenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BuyerRegisterBuilder and the BuyerRegisterPresenter below each make their own apiService()
   * call. Both go to BuyerRegisterActivity, together with a third, directly injected apiService.
   */
  private BuyerRegisterBuilder getBuyerRegisterBuilder() {
    return new BuyerRegisterBuilder(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyerRegisterPresenter getBuyerRegisterPresenter() {
    return new BuyerRegisterPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Presenter for NotificationListFragment, needing both apiService and dataManager. It is a
   * different type from the same-named one in the more.notification package that
   * getNotificationPresenter builds.
   */
  private NotificationPresenter getNotificationListPresenter() {
    return new NotificationPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CalculatorPresenter takes apiService; the dose, temperature and weight screens below get
   * presenters built with no arguments.
   */
  private CalculatorPresenter getCalculatorPresenter() {
    return new CalculatorPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private MorePresenter getMorePresenter() {
    // Arguments go in the order dataManager, apiService, sharedPreferenceData, and all three are
    // null-checked before the constructor runs.
    return new MorePresenter(Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a NotificationPresenter for NotificationSettingsActivity, which needs only
   * shared preferences.
   */
  private dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationPresenter getNotificationPresenter() {
    // Fully qualified because the simple name NotificationPresenter is already bound by the import
    // from the ui.notification package.
    return new dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationPresenter(Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProfilePresenter, VetCePresenter and most presenters that follow need only apiService; each
   * call makes a new instance.
   */
  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private VetCePresenter getVetCePresenter() {
    return new VetCePresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets a new CartManager plus its own rxBus() result. CartManager was also built with rxBus, so
   * one CartPresenter costs two rxBus() calls.
   */
  private CartPresenter getCartPresenter() {
    return new CartPresenter(
        getCartManager(),
        Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The search, category, company-list and list presenters here each take apiService only.
   */
  private ProductSearchPresenter getProductSearchPresenter() {
    return new ProductSearchPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductCategoryPresenter getProductCategoryPresenter() {
    return new ProductCategoryPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a ProductCompanyListPresenter; inject(ProductCompanyListFragment) is its only caller.
   */
  private ProductCompanyListPresenter getProductPresenter() {
    return new ProductCompanyListPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductListPresenter getProductListPresenter() {
    return new ProductListPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the product presenters around it, ProductDetailPresenter receives sharedPreferenceData,
   * not apiService.
   */
  private ProductDetailPresenter getProductDetailPresenter() {
    return new ProductDetailPresenter(Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductShopPresenter getShopPresenter() {
    return new ProductShopPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductShopReadPresenter getProductShopReadPresenter() {
    // One of two factories that read activityModule. proxyProvideActivity takes the module's
    // provided value and passes it along with a new CartManager.
    return new ProductShopReadPresenter(getCartManager(),
        ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
  }

  /**
   * AddNewCreditCardPresenter, ShippingAddressPresenter and ShopSetListPresenter each take
   * apiService only.
   */
  private AddNewCreditCardPresenter getAddNewCreditCardPresenter() {
    return new AddNewCreditCardPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShippingAddressPresenter getShippingAddressPresenter() {
    return new ShippingAddressPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShopSetListPresenter getShopSetListPresenter() {
    return new ShopSetListPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns ArticleListPresenter for ArticleListFragment, while getContentReadPresenter below
   * returns ArticlePresenter for ContentReadActivity.
   */
  private ArticleListPresenter getArticlePresenter() {
    return new ArticleListPresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private ArticlePresenter getContentReadPresenter() {
    return new ArticlePresenter(Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private SignInPresenter getSignInPresenter() {
    // Delegates to SignInPresenterFactory.newInstance; this is the only place in the class that
    // calls application().
    return SignInPresenterFactory.newInstance(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  private AboutPresenter getAboutPresenter() {
    // Second reader of activityModule; AboutPresenter gets nothing from applicationComponent.
    return new AboutPresenter(ActivityModule_ProvideActivityFactory.proxyProvideActivity(activityModule));
  }

  /**
   * Starting point for creating a component: callers set both activityModule and
   * applicationComponent on the returned builder, then call build.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  private void initialize(final ActivityComponentBuilder builder) {
    // Copies the builder's references without checking them again; build has already rejected null
    // for both.
    this.applicationComponent = builder.applicationComponent;
    this.activityModule = builder.activityModule;
  }

  @Override
  public void inject(WebViewActivity activity) {
    // Only analytics is injected; WebViewActivity gets no presenter from this component.
    WebViewActivityInjector.injectAnalytics(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ContentReadActivity activity) {
    // The presenter is injected before analytics. If vetListAnaylytics() returns null, the
    // presenter is already set when the NullPointerException is thrown, leaving injection half
    // done. The same holds for every multi-step inject method below.
    ContentReadActivityInjector.injectPresenter(activity, getContentReadPresenter());
    ContentReadActivityInjector.injectAnalytics(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ArticleListFragment fragment) {
    ArticleListFragmentInjector.injectPresenter(fragment, getArticlePresenter());
    ArticleListFragmentInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ArticleMainFragment fragment) {
    // ArticleMainPresenter has no dependencies and is created with new; only the preferences come
    // from the application component.
    ArticleMainFragmentInjector.injectPresenter(fragment, new ArticleMainPresenter());
    ArticleMainFragmentInjector.injectPreferences(fragment, Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(),
        "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SignInActivity activity) {
    SignInActivityMembersInjector.injectPresenter(activity, getSignInPresenter());
    SignInActivityMembersInjector.injectAnalytics(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SignUpActivity activity) {
    // SignUpPresenter is created without arguments; SignUpFragment gets its own presenter
    // separately through getProvider.
    SignUpActivityMembersInjector.injectPresenter(activity, new SignUpPresenter());
  }

  @Override
  public void inject(SignUpFragment fragment) {
    // Injects the AuthSessionProvider made by getProvider at the end of the class.
    AuthSessionMembersInjector.injectPresenter(fragment, getProvider());
  }

  @Override
  public void inject(CalculatorFragment fragment) {
    CalculatorFragmentMembersInjector.injectPresenter(fragment, getCalculatorPresenter());
    CalculatorFragmentMembersInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(DoseCalculatorActivity activity) {
    // The dose, temperature and weight screens use presenters with no arguments.
    // CalculatorFragment above is the only calculator screen whose presenter gets apiService.
    DoseCalculatorActivityMembersInjector.injectPresenter(activity, new DoseCalculatorPresenter());
    DoseCalculatorActivityMembersInjector.injectAnalytics(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(TemperatureConverterActivity activity) {
    TemperatureConverterInjector.injectPresenter(activity, new TemperatureConverterPresenter());
    // The injector method named injectAppComponent receives the vetListAnaylytics() result, the
    // same kind of object that the analytics-style injectors elsewhere in this class get.
    TemperatureConverterInjector.injectAppComponent(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(WeightConverterActivity activity) {
    WeightConverterInjector.injectPresenter(activity, new WeightConverterPresenter());
    WeightConverterInjector.injectAppComponent(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(DrugListFragment fragment) {
    // Three injections in order: presenter, then rxBus, then vetListAnaylytics. A null from
    // rxBus() stops the method before analytics is set.
    DrugListFragmentInjector.injectPresenter(fragment, getDrugHandbookPresenter());
    DrugListFragmentInjector.injectBus(fragment, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
    DrugListFragmentInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(DoseCommentActivity activity) {
    // Only the presenter is injected for this screen, built with apiService through
    // DoseCommentPresenter_Factory.
    DoseCommentActivity_MembersInjector.injectPresenter(activity, getDoseCommentPresenter());
  }

  @Override
  public void inject(DrugReadActivity activity) {
    // Gets the apiService-backed DrugReadPresenter; injectDataPresenter then receives the
    // vetListAnaylytics() result, not a presenter from this class.
    DrugReadActivityInjector.injectPresenter(activity, getDrugReadApiHelper());
    DrugReadActivityInjector.injectDataPresenter(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(DetailFragment fragment) {
    DetailFragment_MembersInjector.injectPresenter(fragment, getDrugReadPresenter());
  }

  @Override
  public void inject(DrugReadFragment fragment) {
    // getDrugReadDataHelper supplies the dataManager-backed DrugReadFragmentPresenter.
    DrugReadFragmentInjector.injectPresenter(fragment, getDrugReadDataHelper());
    DrugReadFragmentInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MainActivity activity) {
    // Accessor calls for one MainActivity: dataManager 1, apiService 1, sharedPreferenceData 2,
    // rxBus 2 (one inside CartManager, one for injectEventBus) and vetListAnaylytics 1, which goes
    // to injectPageNavigator.
    MainActivity_MembersInjector.injectPresenter(activity, getMainPresenter());
    MainActivity_MembersInjector.injectEventBus(activity, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectPageNavigator(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MoreFragment fragment) {
    // getMorePresenter calls dataManager, apiService and sharedPreferenceData; injectTracker then
    // receives the vetListAnaylytics() result.
    MoreFragmentMembersInjector.injectPresenter(fragment, getMorePresenter());
    MoreFragmentMembersInjector.injectTracker(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AboutActivity activity) {
    // AboutPresenter is built from the activityModule value before the tracker is injected.
    AboutActivityMembersInjector.injectPresenter(activity, getAboutPresenter());
    AboutActivityMembersInjector.injectTracker(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(VetCeActivity activity) {
    // The VetCe, contact-us and notification-settings screens get only a presenter;
    // ContactUsPresenter has no dependencies.
    VetCeActivityInjector.injectPresenter(activity, getVetCePresenter());
  }

  @Override
  public void inject(ContactUsActivity activity) {
    ContactUsActivityInjector.injectPresenter(activity, new ContactUsPresenter());
  }

  @Override
  public void inject(NotificationSettingsActivity activity) {
    // getNotificationPresenter builds the more.notification type from sharedPreferenceData, not
    // the list-screen presenter of the same simple name.
    NotificationSettingsActivityInjector.injectPresenter(activity, getNotificationPresenter());
  }

  @Override
  public void inject(BuyerRegisterActivity activity) {
    // Three separate apiService() calls feed this activity: one inside BuyerRegisterBuilder, one
    // injected directly and one inside BuyerRegisterPresenter. Injection order is builder,
    // service, presenter.
    BuyerRegisterActivity_MembersInjector.injectBuyerRegisterBuilder(activity, getBuyerRegisterBuilder());
    BuyerRegisterActivity_MembersInjector.injectApiService(activity, Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BuyerRegisterActivity_MembersInjector.injectPresenter(activity, getBuyerRegisterPresenter());
  }

  @Override
  public void inject(ProfileActivity activity) {
    // injectNavigator takes the vetListAnaylytics() result, after the apiService-backed presenter.
    ProfileActivity_MembersInjector.injectPresenter(activity, getProfilePresenter());
    ProfileActivity_MembersInjector.injectNavigator(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProfileDetailsFragment fragment) {
    // ProfileDetailsPresenter is created with no arguments.
    ProfileDetailsMembersInjector.injectPresenter(fragment, new ProfileDetailsPresenter());
  }

  @Override
  public void inject(NotificationActivity activity) {
    // NOOP
  }

  @Override
  public void inject(NotificationListFragment fragment) {
    // Uses the ui.notification NotificationPresenter built from apiService and dataManager, then
    // injects rxBus.
    NotificationListFragmentMembersInjector.injectPresenter(fragment, getNotificationListPresenter());
    NotificationListFragmentMembersInjector.injectRxBus(fragment, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductCategoryActivity activity) {
    // Of the category screens, only this one's presenter needs apiService; the filter presenter
    // below takes no arguments.
    ProductCategoryActivityMembersInjector.injectPresenter(activity, getProductCategoryPresenter());
  }

  @Override
  public void inject(ProductCategoryFilterActivity activity) {
    ProductCategoryFilterActivityMembersInjector.injectPresenter(activity, new ProductCategoryFilterPresenter());
  }

  @Override
  public void inject(ProductCompanyActivity activity) {
    // ProductCompanyDetailPresenter takes no arguments; the company-list fragment below uses
    // getProductPresenter instead.
    ProductCompanyActivityMembersInjector.injectPresenter(activity, new ProductCompanyDetailPresenter());
    ProductCompanyActivityMembersInjector.injectTracker(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductSearchActivity activity) {
    // injectAppComponent here again takes the vetListAnaylytics() result.
    ProductSearchActivityMembersInjector.injectPresenter(activity, getProductSearchPresenter());
    ProductSearchActivityMembersInjector.injectAppComponent(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductCompanyListFragment fragment) {
    // The company-list presenter from getProductPresenter goes in first, then the analytics object
    // as tracker.
    ProductCompanyListFragmentMembersInjector.injectPresenter(fragment, getProductPresenter());
    ProductCompanyListFragmentMembersInjector.injectTracker(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductListFragment fragment) {
    // Three injections: the apiService-backed presenter, analytics, then sharedPreferenceData as
    // preferences.
    ProductListFragmentMembersInjector.injectPresenter(fragment, getProductListPresenter());
    ProductListFragmentMembersInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
    ProductListFragmentMembersInjector.injectPreferences(fragment, Preconditions.checkNotNull(applicationComponent.sharedPreferenceData(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductDetailFragment fragment) {
    // Presenter built from sharedPreferenceData, then rxBus, then analytics.
    ProductDetailMembersInjector.injectPresenter(fragment, getProductDetailPresenter());
    ProductDetailMembersInjector.injectEventBus(fragment, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
    ProductDetailMembersInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ProductShopReadActivity activity) {
    // The presenter is built with a new CartManager and the activityModule value. injectRouter
    // receives vetListAnaylytics(), and rxBus is injected last.
    ProductShopReadActivityInjector.injectPresenter(activity, getProductShopReadPresenter());
    ProductShopReadActivityInjector.injectRouter(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
    ProductShopReadActivityInjector.injectEventBus(activity, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ShopSetListActivity activity) {
    // Router first and presenter second, the reverse of most methods here, so a null from
    // vetListAnaylytics() leaves the presenter unset.
    ShopSetListActivityInjector.injectRouter(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
    ShopSetListActivityInjector.injectPresenter(activity, getShopSetListPresenter());
  }

  @Override
  public void inject(ShopSetReadActivity activity) {
    // ShopSetReadPresenter takes no arguments.
    ShopSetReadActivityInjector.injectPresenter(activity, new ShopSetReadPresenter());
    ShopSetReadActivityInjector.injectRouter(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ShopProductListFragment fragment) {
    // getShopPresenter returns a ProductShopPresenter built from apiService.
    ShopProductListFragmentInjector.injectPresenter(fragment, getShopPresenter());
    ShopProductListFragmentInjector.injectRouter(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AddNewCreditCardActivity activity) {
    // apiService reaches this screen only through its presenter.
    AddNewCreditCardMembersInjector.injectPresenter(activity, getAddNewCreditCardPresenter());
  }

  @Override
  public void inject(CartActivity activity) {
    // CartPresenter carries its own CartManager; injectRepository receives the vetListAnaylytics()
    // result.
    CartMembersInjector.injectPresenter(activity, getCartPresenter());
    CartMembersInjector.injectRepository(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CheckoutByTransferSlipActivity activity) {
    // This TransferSlipPresenter is the imported ui.shop.cart type, created with no arguments. The
    // transfer-package type of the same name is built for TransferSlipFragment below.
    CheckoutByTransferSlipActivityInjector.injectPresenter(activity, new TransferSlipPresenter());
  }

  @Override
  public void inject(ShippingAddressActivity activity) {
    // Uses the imported ui.shop.cart ShippingAddressPresenter from getShippingAddressPresenter.
    ShippingAddressActivityInjector.injectPresenter(activity, getShippingAddressPresenter());
  }

  @Override
  public void inject(CartFragment fragment) {
    // The cart, payment, transfer-slip and summary fragments each wrap their presenter around
    // their own new CartManager, so this class gives them no shared CartManager instance.
    CartFragmentInjector.injectPresenter(fragment, new CartPaymentPresenter(getCartManager()));
    CartFragmentInjector.injectAnalytics(fragment,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PaymentFragment fragment) {
    PaymentFragmentMembersInjector.injectPresenter(fragment, new CreditCardPresenter(getCartManager()));
  }

  @Override
  public void inject(TransferSlipFragment fragment) {
    // Fully qualified to pick the transfer-package TransferSlipPresenter, which takes a
    // CartManager, over the imported one.
    TransferSlipFragmentMembersInjector.injectPresenter(fragment, new dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipPresenter(getCartManager()));
  }

  @Override
  public void inject(ShippingAddressFragment fragment) {
    // Same name clash: the transfer-package ShippingAddressPresenter, built here from apiService,
    // is a different type from the imported one returned by getShippingAddressPresenter.
    ShippingAddressFragmentInjector.injectPresenter(fragment, new dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressPresenter(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(SummaryFragment fragment) {
    // SummaryPresenter depends only on a new CartManager.
    SummaryFragmentInjector.injectPresenter(fragment, new SummaryPresenter(getCartManager()));
  }

  @Override
  public void inject(PaymentFragment2 fragment) {
    // PaymentFragment2 receives a PaymentHelper with no arguments, through PaymentMembersInjector
    // rather than PaymentFragmentMembersInjector.
    PaymentMembersInjector.injectPresenter(fragment, new PaymentHelper());
  }

  @Override
  public void inject(OrderListActivity activity) {
    // Accessor calls for one OrderListActivity: apiService 2 (presenter and CartManager),
    // sharedPreferenceData 1, rxBus 2 (CartManager and injectEventBus) and vetListAnaylytics 1,
    // which goes to injectLoadingController.
    OrderListMembersInjector.injectPresenter(activity, new OrderListPresenter(
        Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
        getCartManager()));
    OrderListMembersInjector.injectEventBus(activity, Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"));
    OrderListMembersInjector.injectLoadingController(activity,
        Preconditions.checkNotNull(applicationComponent.vetListAnaylytics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(OrderReadActivity activity) {
    // OrderReadPresenter depends only on a new CartManager.
    OrderReadActivityMembersInjector.injectPresenter(activity, new OrderReadPresenter(getCartManager()));
  }

  /**
   * Builds the AuthSessionProvider for SignUpFragment through AuthSessionFactory.newInstance, from
   * apiService.
   */
  private AuthSessionProvider getProvider() {
    return AuthSessionFactory.newInstance(Preconditions.checkNotNull(
        applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two inputs through fluent setters. Either can be set first, and a later call to
   * the same setter replaces the earlier value.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private ActivityComponentBuilder() {
    }

    public ActivityComponent build() {
      // activityModule is checked before applicationComponent, so when both are missing the
      // exception names ActivityModule. Each successful call returns a new component holding the
      // same two references.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // Rejects null at once with a NullPointerException, so build only has to catch a setter that
      // was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rule as activityModule; the stored component is what every factory method in the
      // outer class reads.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
