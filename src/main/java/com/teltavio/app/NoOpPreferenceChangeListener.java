/*
 * Accepts every preference change by returning true, so each new value is stored.
 */
package com.teltavio.app;

import android.preference.Preference;

final class NoOpPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		return true;
	}
}
