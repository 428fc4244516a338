/* Stand-in for the AID ad SDK: the text shown for each label. */
package jp.live_aid.aid;

public final class MessageStrings {
	static final java.util.HashMap<String, String> texts = new java.util.HashMap<>();

	public static void set(String label, String text) { texts.put(label, text); }
}
