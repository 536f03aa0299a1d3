package common

/** The name the callers give the first commit's SingleEventLiveData. */
typealias SingleLiveEvent<T> = SingleEventLiveData<T>
