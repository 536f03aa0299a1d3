package common

/** The scope an action runs in; `common.ActiveActionScope` is its one shared instance (written from that caller). */
abstract class ActionScope
