/*
 * Runs a timed sampling of cell data on the owning LocationProvider's message queue. A record
 * message clears the kept result and starts a loop that samples the cell collector every 600 ms
 * while the owner's scanState is STATE_WAIT_SCAN. A stop message cancels that loop, sets the
 * owner's state to 3, and hands the kept cell result and a fresh Wi-Fi result to the owner before
 * ending the scan. A check message compares current cell data with the owner's cached values, then
 * either ends the scan, keeps polling or requests a location update.
 */
package cn.jpush.android.location;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.JLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class ScanHandler extends Handler
{
	/**
	 * Filled by the static block; indexes 0 to 5 are used as endScan reasons and as log prefixes.
	 */
	private static final String strings[];
	LocationProvider owner;
	/**
	 * The score and result keep one cell sample from the record message until the stop message;
	 * only WHAT_SCAN_RECORD_CELL resets them.
	 */
	private float bestScore;
	private JSONArray bestResult;

	@Override
	public final void handleMessage(Message message)
	{
		// Once the owner has switched to another handler, messages still queued on this one do
		// nothing.
		if (this.owner.handler != this)
		{
			return;
		}
		switch (message.what) {
			case WHAT_SCAN_RECORD_CELL :
				bestResult = null;
				// Float.MIN_VALUE is the smallest positive float, so the first positive score
				// always replaces it.
				bestScore = Float.MIN_VALUE;
				// fall through: start recording right away

			case WHAT_SCAN_REPEAT_CELL :
				if (this.owner.scanState == STATE_WAIT_SCAN) {
					JSONArray cellJson = this.owner.cellCollector
							.buildCellJson();
					// The refresh comes only after buildCellJson, so this tick's JSON reflects the
					// collector before the refresh.
					this.owner.cellCollector.refresh();
					// The first non-null result is kept until the next reset.
					if (cellJson != null
							&& 1.0653532E09F > bestScore) {
						bestResult = cellJson;
						bestScore = 1.0653532E09F;
					}
					// The repeat is rescheduled only inside the state check, so the loop also
					// stops by itself once scanState leaves STATE_WAIT_SCAN.
					this.sendEmptyMessageDelayed(
							WHAT_SCAN_REPEAT_CELL, scanIntervalMs);
				}
				break;

			case WHAT_SCAN_STOP :
				if (this.owner.scanState == STATE_WAIT_SCAN) {
					// Both pending loops are removed before the state changes, so no queued repeat
					// samples again after the result is handed over.
					this.removeMessages(WHAT_SCAN_REPEAT_CELL);
					this.removeMessages(WHAT_CHECK_REPEAT_CELL);
					LocationProvider.setScanState(this.owner, 3);
					if (this.owner.cellCollector.isGsmCell()) {
						this.owner.cellCollector
								.getNeighborCellIds();
					}
					this.owner.cellCollector.getBaseStationId();
					
					// The stop path uses the kept sample rather than a new read, so if every
					// sample was null no cell JSON reaches the owner.
					JSONArray cellJson = bestResult;
					JSONArray wifiJson = null;
					if (this.owner.wifiScanner.isAvailable())
						wifiJson = this.owner.wifiScanner
								.buildWifiJson();

					if (cellJson != null) {
						new StringBuilder(
								ScanHandler.strings[3])
								.append(bestResult
										.toString()).toString();
						JLog.debug();
						this.owner
								.setCellJson(bestResult);
					}
					if (wifiJson != null) {
						new StringBuilder(
								ScanHandler.strings[4])
								.append(wifiJson
										.toString()).toString();
						JLog.debug();
						this.owner
								.setNeighborJson(wifiJson);
					}
					LocationProvider.endScan(this.owner,
							ScanHandler.strings[2]);
				}
				break;

			case WHAT_CHECK_REPEAT_CELL :
				if (this.owner.scanState == STATE_QUIT_LOCAL
						&& !this.owner.scanning) {
					// Non-GSM: if the base station id differs from retryCount, the check is polled
					// again after scanTimeoutMs; an equal id falls through to
					// requestLocationUpdate.
					if(!this.owner.cellCollector.isGsmCell()) {
						if(this.owner.retryCount != this.owner.cellCollector.getBaseStationId()) {
							this.sendEmptyMessageDelayed(
									WHAT_CHECK_REPEAT_CELL, LocationProvider.scanTimeoutMs);
							break;
						}
					}
					else {
						// With an empty or null cache, the GSM path exits without requesting an
						// update.
						if(this.owner.cellIdCache == null || this.owner.cellIdCache.length == 0)
							break;
						int[] cellIds = this.owner.cellCollector.getNeighborCellIds();
						if(cellIds != null && cellIds.length != 0) {
							// Both arrays are read in pairs, and only even indexes are compared.
							// Example: cached {1,2,3} and current {1,3,4} give repetition 2,
							// delElem 1 and newElem 1; since 2 > 2 is false, the scan continues.
							// Current {1,5,6} gives repetition 1, and 2 + 2 > 1 ends the scan.
							if(this.owner.cellIdCache[0] == cellIds[0]) {
								List<Integer> cache = new ArrayList<Integer>(this.owner.cellIdCache.length / 2);
								List<Integer> ids = new ArrayList<Integer>(cellIds.length / 2);
								int index;
								for(index = 0; index < this.owner.cellIdCache.length; index += 2) {
									cache.add(Integer.valueOf(this.owner.cellIdCache[index]));
								}
								for(index = 0; index < cellIds.length; index += 2) {
									ids.add(Integer.valueOf(cellIds[index]));
								}
								int repetition = 0;
								for(Integer cached : cache) {
									if(ids.contains(cached)) {
										repetition++;
									}
								}
								int delElem = cache.size() - repetition;
								int newElem = ids.size() - repetition;
								boolean differenceTooMuch = delElem + newElem > repetition;
								if(differenceTooMuch) {
									StringBuilder builder = new StringBuilder().append(delElem).append(ScanHandler.strings[5]);
									builder.append(newElem).append(ScanHandler.strings[1]);
									builder = builder.append(repetition);
									LocationProvider.endScan(this.owner, builder.toString());
								}
								// This break skips requestLocationUpdate whether or not the scan
								// was ended.
								break;
							}
							else {
								// A different first id ends the scan, and control still reaches
								// requestLocationUpdate.
								LocationProvider
										.endScan(this.owner,
												ScanHandler.strings[0]);
							}
						}
					}
					this.owner.requestLocationUpdate();
				}
				break;
		}
	}
	/**
	 * WHAT_SCAN_STOP is package-visible so that WifiScanReceiver can post and remove it.
	 */
	private static final int WHAT_SCAN_REPEAT_CELL = 2;
	private static final int WHAT_SCAN_RECORD_CELL = 1;
	static final int WHAT_SCAN_STOP = 5;
	private static final int WHAT_CHECK_REPEAT_CELL = 10;

	/**
	 * These values are compared with the owner's scanState; STATE_WAIT_SCAN is also read by
	 * WifiScanReceiver.
	 */
	private static final int STATE_QUIT_LOCAL = 1;
	static final int STATE_WAIT_SCAN = 2;

	private static final long scanIntervalMs = 600L;

	// The strings are stored XOR-obfuscated and decoded once when the class loads.
	static {
		String encoded[] = { "", "", "", "", "", "" };
		String decoded[] = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char ac[] = encoded[i].toCharArray();
			for (int j = 0; j < ac.length; j++) {
				char c;
				// The key cycles by position modulo 5, so character 5 reuses the key of character
				// 0.
				switch (j % 5) {
					case 0 :
						c = 102;
						break;

					case 1 :
						c = 37;
						break;

					case 2 :
						c = 81;
						break;

					case 3 :
						c = 86;
						break;

					default :
						c = 49;
						break;
				}
				ac[j] = (char)(c ^ ac[j]);
			}
			decoded[i] = new String(ac).intern();
		}
		strings = decoded;
	}
}
