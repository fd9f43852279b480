package unnamed;

import retrofit.client.Client;

/**
 * The app's REST settings, registered at start in RestAdapterRegistry: the request timeout and
 * the HTTP client that ApiClient builds the Retrofit services with.
 */
public class RestAdapter {

    /** Connect and read timeout, in seconds. */
    public final long timeout;
    public final Client client;

    public RestAdapter(long timeout, Client client) {
        this.timeout = timeout;
        this.client = client;
    }

    public static class Builder {

        public long timeout;
        public Client client;

        public Builder setTimeout(long seconds) {
            timeout = seconds;
            return this;
        }

        public Builder setClient(Client client) {
            this.client = client;
            return this;
        }

        public RestAdapter build() {
            return new RestAdapter(timeout, client);
        }
    }
}
