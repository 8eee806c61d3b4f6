package api;

import android.os.Handler;
import android.os.Looper;

import model.HoroscopeResponse;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The horoscope server's API. Its address is the setting {@code horoscope.api.url} (a system
 * property), by default a server on this machine.
 */
public final class HoroscopeApiProvider {
    public static final String BASE_URL_PROPERTY = "horoscope.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static HoroscopeService service;
    private static String serviceUrl;

    private HoroscopeApiProvider() {
    }

    public interface HoroscopeService {
        /** The reading of a sign for a day, as the screens name the day. */
        @GET("horoscope")
        Call<HoroscopeResponse> fetchHoroscope(@Query("sign") String sign, @Query("day") String day);

        @GET("horoscope")
        Call<HoroscopeResponse> getDailyHoroscope(@Query("sign") String sign, @Query("day") String day);
    }

    public static synchronized HoroscopeService getService() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (service == null || !url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // the screens touch their views in the callbacks: answer on the main thread, as on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(HoroscopeService.class);
            serviceUrl = url;
        }
        return service;
    }
}
