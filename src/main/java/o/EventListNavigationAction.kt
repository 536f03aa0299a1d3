/*
 * Action handed to the login handler that opens the event list for the given email.
 */
package o

class EventListNavigationAction(private val presenter: EmailActivationPresenter, private val email: String): () -> Unit {
    override fun invoke() {
        presenter.view.showEventListFragment(email)
    }
}
