/*
 * Builds one OkHttp client and one Retrofit proxy of ItaamApi in the constructor and hands that
 * proxy out through getApi, so every call declared in ItaamApi shares the same disk cache,
 * timeouts, headers and Gson setup. A request passes the logging interceptor, then the
 * offline-cache interceptor, then OkHttp's cache. Only requests that reach the network also pass
 * the response-cache interceptor. The two boolean headers carried by getDrugList and
 * getAdvertisements steer those interceptors. The access token is read from SharedPreferenceData
 * on every request, and clearAllCache empties the shared response cache.
 */
package dorlara.com.ihnuzarx.vetlist.core.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.OrderSubmitBody;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.article.ContentDeserializer;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.feed.ServiceDrugListResult;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

/**
 * Service class handles communication with the backend
 */
public class APIService {
    private static final String TAG = "APIService";
    private static final String API_VERSION = "";

    /**
     * Created once in the constructor; getApi returns this same proxy on every call.
     */
    private final ItaamApi itaamApi;
    private Context context;
    /**
     * Holds the client built below, which has a 10,485,760-byte (10*1024*1024) disk cache under
     * cacheDir/apiResponses and 10,000 ms connect and read timeouts; it is kept so clearAllCache
     * can reach that cache.
     */
    private OkHttpClient okHttpClient;



    /**
     * The interceptors below capture the context and sharedPreferenceData arguments, so both stay
     * referenced for the life of the client; context must also supply the cache directory and the
     * base_url string.
     */
    public APIService(Context context, SharedPreferenceData sharedPreferenceData) {
        this.context = context;
        // At BODY level the interceptor buffers whole request and response bodies to format them.
        // Because it is the first application interceptor added, it sees each request before
        // cacheInterceptor adds its headers.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // log output is discarded
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);

        // Registered as a network interceptor, so it runs only when a request actually goes to the
        // server, never for answers served from the cache.
        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Boolean.valueOf is true only for the text "true" in any letter case, and a
                // missing header gives null and so false; Retrofit turns the boolean argument into
                // "true" or "false". For a flagged request the server's response is rebuilt: the
                // marker header is stripped from it and Cache-Control is overwritten with max-age
                // 172800 seconds (60*60*48, two days), so OkHttp's cache stores and reuses it for
                // that long whatever the server sent.
                if (Boolean.valueOf(request.header("ApplyResponseCache"))) {
                    return chain.proceed(chain.request())
                            .newBuilder()
                            .removeHeader("ApplyResponseCache")
                            .header("Cache-Control", "public, max-age=" + 60 * 60 * 48)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Access-Token", sharedPreferenceData.getToken())
                            .build();
                } else {
                    // Unflagged responses pass through unchanged, so the server's own cache
                    // headers decide whether they are stored.
                    return chain.proceed(request);
                }
            }
        };

        // As an application interceptor it runs once per call before OkHttp consults its cache,
        // which is what lets the rewritten Cache-Control below pick the cached answer.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // Only when the call is flagged and CommonUtil reports no connection.
                // only-if-cached forbids a network fetch, and max-stale 2592000 seconds
                // (60*60*24*30, thirty days) accepts a stored response up to that age. With no
                // such entry OkHttp answers with a 504 error instead of trying the network.
                if (Boolean.valueOf(request.header("ApplyOfflineCache")) && !CommonUtil.isNetworkConnected(context)) {
                    request = request.newBuilder()
                            .removeHeader("ApplyOfflineCache")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 30)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Access-Token", sharedPreferenceData.getToken())
                            .build();
                }
                // Every call, offline or not, continues with Content-Type and Access-Token
                // appended. getToken() is called at this point, so a changed token applies from
                // the next request on.
                return chain.proceed(request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Access-Token", sharedPreferenceData.getToken())
                        .build());
            }
        };

        // Okhttp caching
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(tokenInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(new Cache(new File(context.getCacheDir(), "apiResponses"), 10 * 1024 * 1024))
                //timer and process time
                .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .build();

        // Every BaseContentItem met while parsing a response is handed to ContentDeserializer
        // instead of Gson's reflection; the anonymous TypeToken just yields BaseContentItem's
        // Type.
        Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<BaseContentItem>() {
        }.getType(), new ContentDeserializer()).create();

        // Every endpoint path starts with a slash, so Retrofit resolves it from the host root of
        // base_url and drops any path the base URL carries. Observable return types go through the
        // registered Rx2ErrorHandlingCallAdapterFactory, and bodies are parsed by the Gson built
        // above.
        itaamApi = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ItaamApi.class);
    }

    /**
     * Removes every stored response from the shared disk cache, so later offline-flagged calls
     * find nothing until new responses are stored. An IOException is printed and swallowed, so the
     * caller gets no signal that it failed.
     */
    public void clearAllCache() {
        try {
            okHttpClient.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ItaamApi getApi() {
        return itaamApi;
    }

    public interface ItaamApi {

        /**
         * One of only two calls that carry the cache flags. isShouldCacheOffline lets
         * cacheInterceptor serve the stored copy when offline, and isShouldCache lets
         * tokenInterceptor mark the fresh response cacheable for two days. An offline read finds
         * only what was stored earlier, which needs isShouldCache or the server's own headers to
         * allow storing.
         */
        @GET("/api/v2/drugs/")
        Observable<ServiceDrugListResult> getDrugList(
                @Header(value = "ApplyOfflineCache") boolean isShouldCacheOffline,
                @Header(value = "ApplyResponseCache") boolean isShouldCache,
                @Query(value = "page") String page
        );

        @GET("/api/drugs/{drugId}/comments/")
        Observable<ServiceFeedResponse.ServiceCommentsResult> getDrugCommentList(@Path(value = "drugId") int drugId ,
                                                                    @Query(value = "page") String page
        );

        @GET("/api/articles/")
        Observable<ServiceFeedResponse.ServiceArticleListResult> getArticleList(
                @Query(value = "category") String category,
                @Query(value = "search") String search,
                @Query(value = "page") String page
        );

        /**
         * Each non-null filter becomes a query parameter in declaration order, e.g. companyId "3"
         * and page "2" with all else null give /api/products/?company_id=3&page=2.
         */
        @GET("/api/products/")
        Observable<ServiceFeedResponse.ServiceProductListResult> getProductList(
                @Query(value = "company_id") String companyId,
                @Query(value = "type_id") String typeId,
                @Query(value = "category_slug") String categorySlug,
                @Query(value = "pet_type_id") String pet_type_id,
                @Query(value = "search") String search,
                @Query(value = "page") String page
        );

        @GET
        Observable<ServiceFeedResponse.ServiceProductListResult> getProductListShop(
                @Url String url,
                @Query(value = "set_id") String setId,
                @Query(value = "company_id") String companyId,
                @Query(value = "type_id") String typeId,
                @Query(value = "pet_type_id") String pet_type_id,
                @Query(value = "category_slug") String categorySlug,
                @Query(value = "search") String search,
                @Query(value = "page") String page
        );

        @GET("/api/products/search/query/")
        Observable<ServiceFeedResponse.ServiceProductSearchQueryResult> searchProductQuery(
                @Query(value = "search") String query
        );

        @GET("/api/products/categories/")
        Observable<ServiceFeedResponse.ServiceProductCategoryListResult> getProductCategoryList(
                @Query(value = "type_id") String type_id
        );

        @GET("/api/products/companies/")
        Observable<ServiceFeedResponse.ServiceProductCompanyListResult> getProductCompanyList(
                @Query(value = "page") String page
        );

        /**
         * Carries the same two cache flags as getDrugList and follows the same interceptor rules.
         */
        @GET("/api/products/advertisements/")
        Observable<ServiceFeedResponse.ServiceAdvertisementResult> getAdvertisements(@Header(value = "ApplyOfflineCache") boolean isShouldCacheOffline,
                                                                              @Header(value = "ApplyResponseCache") boolean isShouldCache,
                                                                              @Query(value = "page") String page
        );

        @GET("/api/products/pets/")
        Observable<ServiceFeedResponse.ServicePetsResult> getProductPetList();

        @GET("/api/drugs/pets/")
        Observable<ServiceFeedResponse.ServicePetsResult> getPets();

        @GET("/api/drugs/majorindications/")
        Observable<ServiceFeedResponse.ServiceMajorIndicationsResult> getMajorIndications();

        @GET("/api/drugs/therapeutics/")
        Observable<ServiceFeedResponse.ServiceTherapeuticsResult> getTherapeutics();

        @GET("/api/products/{id}")
        Observable<ServiceObjectResponse.ServiceArticleDetail> getProductDetail(@Path(value = "id") int id
        );

        @GET("/api/drugs/{id}")
        Observable<ServiceObjectResponse.ServiceDrugDetail> getDrugDetail(@Path(value = "id") int id
        );

        @GET("/api/articles/{id}")
        Observable<ServiceObjectResponse.ServiceArticleDetail> getArticleDetail(@Path(value = "id") int id
        );


        /**
         * The comment is sent form-encoded as comment=<text> in the request body.
         */
        @FormUrlEncoded
        @POST("/api/drugs/{drugId}/comments/")
        Observable<ServiceObjectResponse.ServiceDrugComment> sendDrugComment(
                @Path(value = "drugId") int drugId, @Field(value = "comment") String comment
        );

        /**
         * The boolean goes as favorite=true or favorite=false.
         */
        @FormUrlEncoded
        @POST("/api/drugs/{drugId}/favorite/")
        Observable<ServiceBaseSuccessResponse> sendDrugFavorite(
                @Path(value = "drugId") int id ,
                @Field(value = "favorite") boolean favorite
        );


        /**
         * Both path values are needed, e.g. drugId 5 and id 12 give /api/drugs/5/comments/12/.
         */
        @FormUrlEncoded
        @PUT("/api/drugs/{drugId}/comments/{id}/")
        Observable<ServiceBaseSuccessResponse> editDrugComment(
                @Path(value = "drugId") int drugId,
                @Path(value = "id") int id,
                @Field(value = "comment") String comment
        );


        /**
         * Same path shape as editDrugComment, with no body.
         */
        @DELETE("/api/drugs/{drugId}/comments/{id}/")
        Observable<ServiceBaseSuccessResponse> deleteDrugComment(
                @Path(value = "drugId") int drugId,
                @Path(value = "id") int id
        );


        @GET("/api/notifications/")
        Observable<ServiceFeedResponse.ServiceNotificationResult> getNotifications(
                @Query(value = "page") String page
        );

        /**
         * Returns the raw ResponseBody without Gson parsing; OkHttp keeps the connection tied to
         * that body until it is read or closed.
         */
        @FormUrlEncoded
        @POST("/api/devices/")
        Observable<ResponseBody> registerNotiToken(
                @Field(value = "dev_id") String dev_id,
                @Field(value = "reg_id") String reg_id,
                @Field(value = "name") String name
        );

        /**
         * username and password travel as form fields in the body, and the reply is parsed
         * straight into UserModel rather than a wrapper response.
         */
        @FormUrlEncoded
        @POST("/api/account/login/")
        Observable<UserModel> login(@Field(value = "username") String username,
                                   @Field(value = "password") String password
        );

        /**
         * POST with no parameters; only the headers added by cacheInterceptor go with it.
         */
        @POST("/api/account/logout/")
        Observable<ServiceBaseSuccessResponse> logout();

        @GET("/api/account")
        Observable<UserModel> getCurrentUser();

        /**
         * Multipart form. The two MultipartBody.Part arguments must carry their own form names and
         * file bodies, built by the caller, while each RequestBody becomes a part named by its
         * annotation. A null argument leaves that part out.
         */
        @Multipart
        @POST("/api/account/")
        Observable<ServiceBaseSuccessResponse> updateCurrentUser(@Part MultipartBody.Part updateProfileImage,
                                                          @Part(value = "password") RequestBody password,
                                                          @Part MultipartBody.Part licenceImage,
                                                          @Part(value = "university") RequestBody university,
                                                          @Part(value = "country") RequestBody country,
                                                          @Part(value = "user_type") RequestBody user_type,
                                                          @Part(value = "email") RequestBody email,
                                                          @Part(value = "first_name") RequestBody first_name,
                                                          @Part(value = "last_name") RequestBody last_name,
                                                          @Part(value = "alias") RequestBody alias,
                                                          @Part(value = "gender") RequestBody gender,
                                                          @Part(value = "workplace") RequestBody workplace,
                                                          @Part(value = "licence") RequestBody licence,
                                                          @Part(value = "batch") RequestBody batch,
                                                          @Part(value = "job_position") RequestBody job_position,
                                                          @Part(value = "foreign_university") RequestBody foreign_university
        );

        /**
         * Same part handling as updateCurrentUser, with a smaller set of fields.
         */
        @Multipart
        @POST("/api/account/update/status/")
        Observable<ServiceBaseSuccessResponse> requestChangeStatusToThaiVet(@Part MultipartBody.Part updateProfileImage,
                                                                     @Part(value = "university") RequestBody university,
                                                                     @Part(value = "country") RequestBody country,
                                                                     @Part(value = "first_name") RequestBody first_name,
                                                                     @Part(value = "last_name") RequestBody last_name,
                                                                     @Part(value = "gender") RequestBody gender,
                                                                     @Part(value = "workplace") RequestBody workplace,
                                                                     @Part(value = "licence") RequestBody licence,
                                                                     @Part(value = "batch") RequestBody batch,
                                                                     @Part(value = "job_position") RequestBody job_position,
                                                                     @Part(value = "foreign_university") RequestBody foreign_university
        );

        @GET("/api/account/universities/")
        Observable<ServiceFeedResponse.ServiceUniversitiesResult> getUniversities();

        @GET("/api/account/countries/")
        Observable<ServiceFeedResponse.ServiceCountriesResult> getCountries(
                @Query(value = "page") String page
        );

        /**
         * Same multipart layout as updateCurrentUser; profileImage and licenceImage are whole
         * parts that the caller builds with their form names.
         */
        @Multipart
        @POST("/api/account/register/")
        Observable<ServiceBaseSuccessResponse> register(@Part MultipartBody.Part profileImage,
                                                       @Part(value = "password") RequestBody password,
                                                       @Part MultipartBody.Part licenceImage,
                                                       @Part(value = "university") RequestBody university,
                                                       @Part(value = "country") RequestBody country,
                                                       @Part(value = "user_type") RequestBody user_type,
                                                       @Part(value = "email") RequestBody email,
                                                       @Part(value = "first_name") RequestBody first_name,
                                                       @Part(value = "last_name") RequestBody last_name,
                                                       @Part(value = "alias") RequestBody alias,
                                                       @Part(value = "gender") RequestBody gender,
                                                       @Part(value = "workplace") RequestBody workplace,
                                                       @Part(value = "licence") RequestBody licence,
                                                       @Part(value = "batch") RequestBody batch,
                                                       @Part(value = "job_position") RequestBody job_position,
                                                       @Part(value = "foreign_university") RequestBody foreign_university
        );
        /**
         * SHOP API
         */
        @Multipart
        @POST("/api/shops/upload/transfer/slip/image/")
        Observable<ImageItem> uploadTransferSlipImage(
                @Part MultipartBody.Part file
        );

        /**
         * from_bank and price are sent in their Java string form, so price 150.0 goes as 150.0 and
         * a double of ten million or more appears in exponent form, such as 1.0E7.
         */
        @FormUrlEncoded
        @POST("/api/shops/orders/pay/transfer/slip/")
        Observable<ServiceBaseSuccessResponse> payOrderWithTransferSlip(
                @Field(value = "order_id") String order_id,
                @Field(value = "from_bank") int from_bank,
                @Field(value = "price") double price,
                @Field(value = "date") String date,
                @Field(value = "time") String time,
                @Field(value = "to_bank") String to_bank,
                @Field(value = "slip") String slip
        );

        /**
         * quantity goes as decimal text, e.g. product_code "A1" with quantity 2 gives
         * product_code=A1&quantity=2.
         */
        @FormUrlEncoded
        @POST("/api/shops/cart/")
        Observable<ServiceBaseSuccessResponse> addToCart(
                @Field(value = "product_code") String product_code,
                @Field(value = "quantity") int quantity
        );
        @GET("/api/shops/cart/")
        Observable<ServiceObjectResponse.ServiceCartDetail> getCartDetail();


        @GET("/api/shops/orders/interaction/count/")
        Observable<ServiceObjectResponse.ServiceOrderInteractionCount> getOrderInteraction();

        @FormUrlEncoded
        @POST("/api/shops/promocode/check/")
        Observable<ServiceObjectResponse.ServiceCheckPromotionCode> checkPromotionCode(
                @Field(value = "promotion_code") String promotionCode
        );

        /**
         * is_require_receipt goes as "true" or "false"; a null String field is left out of the
         * form entirely.
         */
        @FormUrlEncoded
        @POST("/api/shops/cart/shipping/address/")
        Observable<ServiceObjectResponse.ServiceShippingAddressDetail> addShippingAddress(
                @Field(value = "contact_name") String contact_name,
                @Field(value = "address") String address,
                @Field(value = "post_code") String post_code,
                @Field(value = "phone") String phone,
                @Field(value = "is_require_receipt") boolean is_require_receipt,
                @Field(value = "taxpayer_identification_no") String taxpayer_identification_no,
                @Field(value = "business_name") String business_name,
                @Field(value = "address_tax_invoice") String address_tax_invoice

        );

        @GET("/api/shops/cart/shipping/address/")
        Observable<ServiceFeedResponse.ServiceShippingAddressListResult> getShippingAddressList();

        /**
         * The int argument fills {id}, e.g. 7 gives /api/shops/cart/items/7/.
         */
        @DELETE("/api/shops/cart/items/{id}/")
        Observable<ServiceBaseSuccessResponse> deleteCartItem(
                @Path(value = "id") int product_code
        );

        /**
         * The whole OrderSubmitBody is serialized to JSON by the Gson built in the constructor and
         * sent as the body.
         */
        @POST("/api/shops/orders/")
        Observable<ServiceObjectResponse.ServiceOrderDetail> submitOrder(@Body OrderSubmitBody orderSubmitBody);

        @GET("/api/shops/orders/")
        Observable<ServiceFeedResponse.ServiceOrderListResult> getOrderList(
                @Query(value = "page") String page
        );
        /**
         * id is a String here and is URL-encoded into the path segment.
         */
        @GET("/api/shops/orders/{id}/")
        Observable<ServiceObjectResponse.ServiceOrderDetail> getOrderDetail(@Path(value = "id") String id);

        @FormUrlEncoded
        @POST("/api/shops/buyer/omise/cards/")
        Observable<ServiceBaseSuccessResponse> addOmiseCard(
                @Field(value = "card") String card
        );

        @FormUrlEncoded
        @POST("/api/shops/orders/success/")
        Observable<ServiceBaseSuccessResponse> orderShippingSuccess(@Field(value = "order_id") String order_id);

        @FormUrlEncoded
        @POST("/api/shops/orders/pay/card/")
        Observable<ServiceBaseSuccessResponse> payOrderWithCard(@Field(value = "order_id") String order_id, @Field(value = "card_id") String card_id);

        /**
         * Sent as a JSON body built from BuyerRegisterModel by the same Gson.
         */
        @POST("/api/shops/buyer/register/")
        Observable<ServiceBaseSuccessResponse> registerShopBuyer(@Body BuyerRegisterModel buyerRegisterModel);

        /**
         * The single part must be built by the caller with its form name and content type; the
         * reply is parsed as an ImageItem.
         */
        @Multipart
        @POST("/api/shops/upload/buyer/image/")
        Observable<ImageItem> uploadShopBuyerImage(
                @Part MultipartBody.Part file
        );

        @GET("/api/shops/banks/")
        Observable<ServiceFeedResponse.ServiceBankListResult> getBankList();

        @GET("/api/shops/sets/")
        Observable<ServiceFeedResponse.ServiceShopSetListResult> getShopSetList(
                @Query(value = "page") String page
        );

        /**
         * Parses into the same result type as getProductCompanyList but reads from the shop path.
         */
        @GET("/api/shops/companies/")
        Observable<ServiceFeedResponse.ServiceProductCompanyListResult> getShopCompanyList(
                @Query(value = "page") String page
        );

        /**
         * Same result type and type_id filter as getProductCategoryList, on the shop path.
         */
        @GET("/api/shops/categories/")
        Observable<ServiceFeedResponse.ServiceProductCategoryListResult> getShopCategoryList(
                @Query(value = "type_id") String type_id
        );

        @GET("/api/shops/pets/")
        Observable<ServiceFeedResponse.ServicePetsResult> getShopPetList();

        /**
         * Same result type as searchProductQuery, on the shop path.
         */
        @GET("/api/shops/products/search/query/")
        Observable<ServiceFeedResponse.ServiceProductSearchQueryResult> searchShopQuery(
                @Query(value = "search") String query
        );


        /**
         * page is the only parameter; a null page leaves the query empty.
         */
        @GET("/api/articles/vetces/")
        Observable<ServiceFeedResponse.ServiceVetCeListResult> getVetCeList(
                @Query(value = "page") String page
        );
    }

}
