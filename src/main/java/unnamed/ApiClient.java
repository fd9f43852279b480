package unnamed;

import android.content.Context;

import es.brirarix.oclock.api.services.UserApiInterface;
import es.brirarix.oclock.api.services.WorkingDayApiInterface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * The HTTP client of the app's Retrofit services, with the registered timeout, and the factory of
 * those services. They all talk to one endpoint: the app's own host, unless the system property
 * "oclock.api.endpoint" points it elsewhere (e.g. at the stub server on this machine).
 */
public class ApiClient extends UrlConnectionClient {

    public static final String ENDPOINT_PROPERTY = "oclock.api.endpoint";
    public static final String DEFAULT_ENDPOINT = "https://timesheet.example";

    public static String getEndpoint() {
        return System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
    }

    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        HttpURLConnection connection = super.openConnection(request);
        int timeoutMs = (int) TimeUnit.SECONDS.toMillis(RestAdapterRegistry.getSettings().timeout);
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        return connection;
    }

    public static <T> T create(Context context, Class<T> service) {
        return new retrofit.RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setClient(RestAdapterRegistry.getSettings().client)
                .build()
                .create(service);
    }

    public static UserApiInterface getInstance(Context context) {
        return create(context, UserApiInterface.class);
    }

    public static WorkingDayApiInterface getService(Context context) {
        return create(context, WorkingDayApiInterface.class);
    }
}
