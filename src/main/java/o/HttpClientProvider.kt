package o

// The app's OkHttp client holder (client()) under the name o.ApiClient's comment and PrireRoGlideModule use.
typealias HttpClientProvider = common.ServiceLocator
