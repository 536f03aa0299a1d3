package shared

import o.ActivationContract

/** The public login form: the activation form view and its presenter (o.PublicLoginPresenter). */
interface ActivationPublicLoginContract {
    interface View : ActivationContract.ActivationView {
        fun onPolicyCheckBoxClicked()
    }

    interface Presenter : ActivationContract.ActivationPresenter
}

typealias ActivationPublicLoginPresenter = o.PublicLoginPresenter
