/*
 * Click listener that asks the captured EventListDialog to show its delete-account dialog for the
 * captured account, anchored to the captured view.
 */
package o;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class LogClickListener implements View.OnClickListener
{
	private View anchorView;
	private DBAccount account;
	private EventListDialog switcher;

	@Override
	public final void onClick(final View view) {
		this.switcher.showDeleteAccountDialog(this.anchorView, this.account);
	}

	public LogClickListener(final EventListDialog switcher, final View anchorView, final DBAccount account) {
		this.switcher = switcher;
		this.anchorView = anchorView;
		this.account = account;
	}
}
