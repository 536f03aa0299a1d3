/*
 * Runs scheduled jobs and, for the notification kind named by the JOB_KIND extra, turns the job's
 * PushPayload into either a shown notification or a hand-off of its URLs. A payload with no status
 * or a "cancelled" status is only logged. A notification is built when a skip flag is present or
 * no event is active, and otherwise the URLs go to UrlSender. All work is done inline, so the job
 * reports no remaining work.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import java.util.Arrays
import app.MainApplication
import app.StartupManager
import common.Logger
import common.ServiceLocator
import common.UrlSender
import o.PushPayload

open class PrireRoJobService : JobService() {

	/**
	 * Runs for each service instance at construction, so application startup has happened before
	 * onStartJob uses ServiceLocator.
	 */
	init {
		StartupManager.getInstance().init(MainApplication.getInstance())
	}

	override fun onStartJob(params: JobParameters?): Boolean {

		if (params == null)
			throw RuntimeException("JobParameters are NULL!")
		if (params == null) throw RuntimeException("JobParameters are NULL!")

		when (JobKindType.fromCode(params.extras.getInt("JOB_KIND"))) {
			JobKindType.NOTIFICATION -> {
				Logger.logJobStart()
				val npar = PushPayload(params)

				// Only a non-null status other than "cancelled" in any letter case goes on, so
				// "CANCELLED" is rejected too.
				if (!(npar.status == null || npar.status.equals("cancelled", ignoreCase = true))) {
					val urlsList = Arrays.asList(*npar.urls)

					val notif: Notification?

					// While a session is active and no skip flag is set, the URLs are handed over instead of notifying
					if (npar.skipUrls != null || !ServiceLocator.eventRepository().hasActiveEvent()) {
						val ti = TargetEventInfo(npar.eid, npar.pid)

						val title = npar.title
						val body = npar.body
						val extraBundle: Bundle?
						if (urlsList != null) extraBundle = Bundle().apply {
							putStringArrayList("notification_urls", ArrayList(urlsList))
							putString("event_id", ti.eventId)
							putString("person_id", ti.personId)

						} else {
							extraBundle = null
						}

						val builder = NotificationHelper.createBuilder(NotificationHelper.Priority.DEFAULT, title, body, extraBundle)

						// The sound, vibrate and led fields act only as presence flags, and their
						// values are never read.
						val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
						if (npar.sound != null) {
							builder.setSound(alarmSound)
						}

						if (npar.vibrate != null) {
							// Timings in milliseconds: wait 200, vibrate 200, pause 200, vibrate
							// 200.
							val pattern = longArrayOf(200, 200, 200, 200)
							builder.setVibrate(pattern)
						}

						if (npar.led != null) {
							val colorHexStr = "#FFFFFF"
							// White light, on for 200 ms and off for 200 ms.
							builder.setLights(Color.parseColor(colorHexStr), 200, 200)
						}
						notif = builder.build()
					} else {
						UrlSender.send(urlsList)
						notif = null
					}
					NotificationHelper.notify(null, notif)
				} else {
					Logger.log("Notification params are not valid!")
				}

			}
			else -> {}
		}

		return false
	}

	override fun onStopJob(params: JobParameters?): Boolean {
		return false
	}
}
