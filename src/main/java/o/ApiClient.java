package o;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * client for talking with a single rest endpoint.
 * It uses {@link OkHttpClient} for communication with the server, the shared object mapper to serialize models and
 * sends them as json.
 *
 */
public class ApiClient {
  public Headers headers;
  /**
   * Every body this class creates is typed as UTF-8 JSON, whatever the Content-Type in headers
   * says.
   */
  public MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  public String url;

  /**
   * constructor a new instance of {@link ApiClient} for the provided {@code url}
   * @param url url to post data
   * @param headers headers; when null or empty, json accept and content type headers are used
   */
  public ApiClient( String url, Map<String, String> headers ) {
    // Must run before any HttpClientProvider.getClient() call made by this instance's requests.
    common.ServiceLocator.getHttpClient();
    this.url = url;
    Headers.Builder builder = new Headers.Builder();
    // Defaults apply only when no map is given; a supplied map replaces them entirely, so it must
    // carry its own Accept header if one is wanted.
    if( headers == null || headers.isEmpty() ) {
      builder.add( "Accept", "application/json" );
      builder.add( "Content-Type", "application/json" );
    } else {
      for( Map.Entry<String, String> entry : headers.entrySet() ) {
        // Headers.Builder rejects a null key or value, so every entry must be non-null.
        builder.add( entry.getKey(), entry.getValue() );
      }
    }
    this.headers = builder.build();
  }

  /**
   * constructor a new instance of {@link ApiClient} for the provided {@code url}
   * @param url of a rest endpoint.
   */
  public ApiClient( String url ) {
    this( url, null );
  }

  /**
   * Serializes and builds the POST without sending it; pass the result to execute to run it.
   */
  public final Request buildRequest( Object input ) throws IOException {
    byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes( input );
    RequestBody body = RequestBody.create( JSON, bytes );
    return new Request.Builder()
      .url( this.url )
      .post( body )
      .headers( headers )
      .build();
  }

  /**
   * execute a request synchronously using the default okHttpClient
   * @param request request to be executed
   * @return response
   * @throws IOException
   */
  public static Response execute( Request request ) throws IOException {
    OkHttpClient client = common.ServiceLocator.getHttpClient();
    return client
      .newCall( request )
      .execute();
  }

  /**
   * post input {@code object} to a rest endpoint and wait for __response__.
   * @param input post body
   * @return response
   */
  public final Response post( Object input ) throws IOException {
    byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes( input );
    return postBytes( bytes );
  }

  /**
   * post input {@code object} to a rest endpoint and wait for __response__.
   * @param input post body
   * @return response
   */
  public final Response postWithParams( Object input, Map<String, String> params ) throws IOException {
    byte[] bytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes( input );
    RequestBody body = RequestBody.create( JSON, bytes );
    Request request = new Request.Builder()
      .url( UrlQueryBuilder.buildUrl( url, params ) )
      .post( body )
      .headers( headers )
      .build();
    OkHttpClient client = common.ServiceLocator.getHttpClient();
    return client
      .newCall( request )
      .execute();
  }

  /**
   * post raw bytes.
   * @param bytes post body.
   * @return response
   */
  public final Response postBytes( byte[] bytes ) throws IOException {
    RequestBody body = RequestBody.create( JSON, bytes );
    Request request = new Request.Builder()
      .url( this.url )
      .post( body )
      .headers( headers )
      .build();
    OkHttpClient client = common.ServiceLocator.getHttpClient();
    return client
      .newCall( request )
      .execute();
  }

  /**
   * Returns as soon as the call is queued; callback runs later on an OkHttp dispatcher thread. URL
   * errors are thrown here, before anything is queued.
   */
  public final void getAsync(Map<String, String> params, Callback callback) throws MalformedURLException, CharacterCodingException {
    Request request = new Request.Builder()
      .url(UrlQueryBuilder.buildUrl(this.url, params))
      .get()
      .headers(this.headers)
      .build();
    OkHttpClient client = common.ServiceLocator.getHttpClient();
    client.newCall(request).enqueue(callback);
  }

  /**
   * Blocking GET with no query parameters; the stored headers, including any Content-Type, are
   * still sent.
   */
  public final Response get() throws IOException {
    Request request = new Request.Builder()
      .url(UrlQueryBuilder.buildUrl(this.url, java.util.Collections.emptyMap()))
      .get()
      .headers(this.headers)
      .build();
    OkHttpClient client = common.ServiceLocator.getHttpClient();
    return client.newCall(request).execute();
  }
}
