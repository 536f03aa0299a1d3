package com.prirero.android.domain.data.model.node

/** The event node's description (PrireRoApi.fetchNodeInfo); no member of it is read yet. */
class NodeInfo {
    /**
     * An activation with a pax field: the activation type's field label and the value typed for it (written from
     * o.LoginContract.View.activateWithActivationPlus and its pending presenter o/ActivationPagePresenter.2.kt).
     */
    data class ActivationPlus(val paxField: String?, val paxValue: String)
}
