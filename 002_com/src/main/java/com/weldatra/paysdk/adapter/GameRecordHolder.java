/*
 * Caches the time and ptb text views of one game record row.
 */
package com.weldatra.paysdk.adapter;

import android.widget.TextView;

class GameRecordHolder {
    TextView timeText;//时间
    TextView ptbText;//平台币
}
