/*
 * Dialog that lists the view model's accounts and installed events, with one inflated row per item
 * and a delete button on each row. The init block inflates the root, binds the containers and
 * toolbar, and then registers two observers with observeForever. Those observers are not tied to a
 * lifecycle, so onDismiss removes them. On every emission, each observer clears its container and
 * rebuilds all rows. Deleting an account goes through a confirmation alert. Deleting an event
 * opens RemoveInstalledEventDialog on the host activity's fragment manager.
 */
package o

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import androidx.appcompat.app.AppCompatDialog as BaseDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat as ColorResolver
import androidx.lifecycle.Observer as ResultCallback
import androidx.lifecycle.viewModelScope
import com.bayer.ph.bayerspotme.R
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.eventlist.removeAccountClicked
import common.Translations
import kotlinx.coroutines.launch

class EventListDialog(
    private val viewModel: EventListViewModel,
    context: Context
) : BaseDialog(context), DialogInterface.OnDismissListener {
    private val localizer = Translations.getInstance()

    /**
     * Positive button removes the account; the negative button has no listener, so it only closes
     * the alert.
     */
    fun showDeleteAccountDialog(view: View, account: DBAccount) {
        DialogBuilder(context)
            .setTitle(localizer.translate("account.deletion.title"))
            .setMessage(localizer.translate("account.deletion.text"))
            .setPositiveButton(
                localizer.translate("account.deletion.delete")
            ) { _, _ -> removeAccount(view, account) }
            .setNegativeButton(
                localizer.translate("account.deletion.cancel"),
                null
            )
            .create()
            .show()
    }

    /**
     * Pairs with the observeForever calls in init; without this, the view model would keep both
     * observers, and through them this dialog, referenced.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.currentEvents.removeObserver(eventsObserver)
    }

    /**
     * The row is removed at once, before the asynchronous removal finishes, and dismiss then
     * triggers onDismiss, which unregisters the observers.
     */
    private fun removeAccount(view: View, account: DBAccount) {
        accountContainer.removeView(view)

        // Launched in the view model's scope, so the removal keeps running after this dialog is
        // dismissed.
        viewModel.viewModelScope.launch { viewModel.removeAccountClicked(account) }

        dismiss()
    }

    private lateinit var accountContainer: LinearLayout
    private lateinit var eventContainer: LinearLayout
    private lateinit var toolbar: Toolbar
    /**
     * Rows are keyed by eid followed by pid; a rebuild overwrites entries whose key repeats.
     */
    private val eventViews = HashMap<String, View>()
    private val rootView: View = LayoutInflater.from(context).inflate(2131624076, null, false)

    /**
     * Runs on every accounts emission; an empty list leaves the container with no rows.
     */
    private val accountsObserver = ResultCallback { accounts: List<DBAccount> ->
        accountContainer.removeAllViews()

        accounts.forEach { account ->
            val view = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(2131624349, null)

            val txt = view.findViewById<TextView>(R.id.account)
            val deleteButton = view.findViewById<ImageView>(R.id.trash)
            // Includes the username, so accessibility services can tell the delete buttons apart.
            deleteButton.contentDescription = "delete ${account.username}"
            // MULTIPLY tints the trash icon with the resolved color.
            deleteButton.setColorFilter(
                ColorResolver.getColor(
                    this.context,
                    2131099792
                ), PorterDuff.Mode.MULTIPLY
            )
            txt.text = account.username
            deleteButton.setOnClickListener(LogClickListener(this, view, account))
            accountContainer.addView(view)
        }
    }

    private val eventsObserver = ResultCallback { events: List<PrireRoEvent> ->
        eventContainer.removeAllViews()

        events.forEach { event ->
            val view = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(2131624350, null)

            val eventNameView = view.findViewById<TextView>(R.id.event_name)
            val eventInfoButton = view.findViewById<TextView>(R.id.info)
            val eventInfo = view.findViewById<TextView>(R.id.info2)
            val deleteButton = view.findViewById<ImageView>(R.id.trash)
            deleteButton.setColorFilter(
                ColorResolver.getColor(
                    this.context,
                    2131099792
                ), PorterDuff.Mode.MULTIPLY
            )

            // Uses the translated "title" from the event's description map when that key exists;
            // otherwise it shows the raw eid.
            val eventName = if (event.eventDescription.containsKey("title")) {
                localizer.translate("title", event.eventDescription)
            } else event.eid

            eventNameView.text = eventName

            deleteButton.setOnClickListener {
                // If no host activity resolves from the clicked view, the click does nothing.
                val activity = ActivityLookup.hostOf(it)
                if (activity != null) {
                    RemoveInstalledEventDialog(viewModel, event).show(
                        activity.supportFragmentManager,
                        "remove_installed_event_dialog"
                    )
                }
            }

            // Each tap flips the details text between GONE and VISIBLE.
            eventInfoButton.setOnClickListener { toggleVisibility(eventInfo) }

            val key = event.eid + event.pid
            eventViews[key] = view
            eventContainer.addView(view)
        }
    }

    init {
        setOnDismissListener(this)

        rootView.findViewById<TextView>(R.id.title).text =
            localizer.translate("accounts.title")

        rootView.findViewById<TextView>(R.id.installed_title).text =
            localizer.translate("accounts.installed_title")

        accountContainer = rootView.findViewById(R.id.content)
        eventContainer = rootView.findViewById(R.id.event_content)

        toolbar = rootView.findViewById(R.id.account_toolbar)

        // Must follow the container assignments, because LiveData delivers any current value to a
        // new observer immediately, and that call would otherwise touch uninitialized lateinit
        // fields.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.currentEvents.observeForever(eventsObserver)

        val nav = ThemeHelper.getInstance().eventTheme.getNav("eventslist_nav")
        // Navigation is applied only when the context resolves to a PrireRoActivity.
        ActivityLookup.prireRoActivityOf(this.context)?.applyNavigation(nav)
        // Applied whether or not a PrireRoActivity was found for the navigation.
        Themer.applyToolbarBackground("status_bar", toolbar, nav)

        setContentView(rootView)
    }

    companion object {
        private fun toggleVisibility(view: TextView) {
            view.visibility = if (view.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }
}
