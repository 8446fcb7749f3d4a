package pl.jaldevan.integration.lib.nvp.commands;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.jaldevan.integration.lib.nvp.NvpProvider;
import pl.jaldevan.integration.lib.other.BooleanSerializer;
import pl.jaldevan.integration.lib.protocol.HexString;

/**
 * Static helpers for command parameters, the ECR id and the token counter. The cached state is
 * static and shared by all callers.
 */
public final class CmdUtils {

	/**
	 * Null means the id is not loaded yet. getEcrId fills it from preferences on first use.
	 */
	private static String ecrId;
	private static String overrideEcrId;

	/**
	 * -1 means the counter is not loaded yet from preferences.
	 */
	private static int nextToken = -1;
	private static HexString overrideNextToken;

	/**
	 * @param ecrId - ta metoda umożliwia nadpisanie domyślnego ecrId wartością przekazaną w parametrze. Znajduje
	 * zastosowanie w środowisku testowym. <br/>UWAGA: Nie należy używać metody w produkcji.
	 */
	public static void overrideEcrId(String ecrId) {
		CmdUtils.overrideEcrId = ecrId;
	}

	/**
	 * Wywołanie metody czyści zapamiętaną wartość <code>getEcrId()</code>, która zostanie ponownie odczytana z
	 * ustawień. Nie usuwa wartości ustawionej przez <code>overrideEcrId(...)</code>. <br/>UWAGA: Nie należy używać
	 * metody w produkcji.
	 */
	public static void resetEcrId() {
		ecrId = null;
	}

	/**
	 * @param nextToken - ta metoda umożliwia nadpisanie domyślnego tokeny wartością przekazaną w parametrze. Znajduje
	 * zastosowanie w środowisku testowym. <br/>UWAGA: Nie należy używać metody w produkcji.
	 */
	public static void overrideNextToken(HexString nextToken) {
		CmdUtils.overrideNextToken = nextToken;
	}

	/**
	 * Wywołanie metody czyści zapamiętany licznik <code>nextToken()</code>, który zostanie ponownie odczytany z
	 * ustawień. Nie usuwa wartości ustawionej przez <code>overrideNextToken(...)</code>. <br/>UWAGA: Nie należy
	 * używać metody w produkcji.
	 */
	public static void resetNextToken() {
		nextToken = -1;
	}

	private CmdUtils() {
	}

	public static String getOrNullString(String[] tab, int idx) {
		return getOrDefaultString(tab, idx, null);
	}

	public static Boolean getOrNullBoolean(String[] tab, int idx) {
		return getOrDefaultBoolean(tab, idx, null);
	}

	public static Integer getOrNullInteger(String[] tab, int idx) {
		return getOrDefaultInteger(tab, idx, null);
	}

	public static Long getOrNullLong(String[] tab, int idx) {
		return getOrDefaultLong(tab, idx, null);
	}

	public static String getOrDefaultString(String[] tab, int idx, String defaultValue) {
		// A null array, an index past the end, or a null or empty element all give the default. A
		// negative idx still indexes the array and throws.
		return tab != null && tab.length > idx ? tab[idx] == null || tab[idx].isEmpty() ? defaultValue : tab[idx]
						: defaultValue;
	}

	public static Boolean getOrDefaultBoolean(String[] tab, int idx, Boolean defaultValue) {
		// Boolean.valueOf yields true only for "true" in any case; any other text gives false.
		return tab != null && tab.length > idx ? tab[idx] == null || tab[idx].isEmpty() ? defaultValue : Boolean
						.valueOf(tab[idx]) : defaultValue;
	}

	public static Integer getOrDefaultInteger(String[] tab, int idx, Integer defaultValue) {
		// Non-numeric text throws NumberFormatException, which is not caught here.
		return tab != null && tab.length > idx ? tab[idx] == null || tab[idx].isEmpty() ? defaultValue : Integer
						.valueOf(tab[idx]) : defaultValue;
	}

	public static Long getOrDefaultLong(String[] tab, int idx, Long defaultValue) {
		return tab != null && tab.length > idx ? tab[idx] == null || tab[idx].isEmpty() ? defaultValue : Long
						.valueOf(tab[idx]) : defaultValue;
	}

	/**
	 * Pobiera z tablicy parametrów rozszerzenia i parsuje je do formatu JSON.
	 *
	 * @param tab parametry polecenia
	 * @param idx indeks parametru w poleceniu
	 * @return rozszerzenia do polecenia w formacie JSON lub null, gdy parametru brak albo nie jest poprawnym JSON
	 */
	public static JSONArray getExtraAttributesAsJSON(String[] tab, int idx) {
		if (tab != null && idx < tab.length) {
			if (tab[idx] != null && !tab[idx].isEmpty()) {
				try {
					// Invalid JSON is logged and gives null, the same result as a missing
					// parameter.
					return new JSONArray(tab[idx]);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static HashMap<String, String> getExtraAttributes(JSONArray array) {
		if (array == null) {
			return null;
		}

		// The map stays null until some object has a key, so an empty array, or one holding only
		// empty objects, gives null.
		HashMap<String, String> hashMap = null;

		try {
			for (int i = 0; i < array.length(); i++) {
				// A non-object element throws JSONException. The catch below then returns whatever
				// was collected so far.
				JSONObject jsonObject = array.getJSONObject(i);
				JSONArray names = jsonObject.names();

				if (names != null) {
					// only the first key of each object is used
					String key = names.getString(0);
					Object value = jsonObject.get(key);
					if (hashMap == null) {
						hashMap = new HashMap<String, String>();
					}
					// A later object with the same key overwrites an earlier one. An empty value
					// is stored as null.
					hashMap.put(key, value == null || String.valueOf(value).isEmpty() ? null : String.valueOf(value));
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		return hashMap;
	}

	public static<E> E getExtraAttributesToClass(Class<E> clazz, String[] tab, int idx) {
		// Null covers a missing parameter, invalid JSON and an array without keys.
		HashMap<String, String> extraAttributes = getExtraAttributes(getExtraAttributesAsJSON(tab, idx));
		if (extraAttributes == null) {
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject();

			for (String key : extraAttributes.keySet()) {
				String value = extraAttributes.get(key);
				// org.json removes a key whose value is null, so empty attributes are absent and
				// Gson leaves those fields at their defaults.
				jsonObject.put(key, value);
			}

			Gson gson = getGson();
			// Every value reaches Gson as a JSON string. Gson parse errors are not JSONException
			// and propagate to the caller.
			E e = gson.fromJson(jsonObject.toString(), clazz);
			return e;
		}
		catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <P> P validateParameter(String parameterName, P parameter, boolean parameterIsRequired,
					int maxLength) {
		// minLength defaults to 1, so a non-null empty value is rejected.
		return validateParameter(parameterName, parameter, parameterIsRequired, 1, maxLength);
	}

	public static <P> P validateParameter(String parameterName, P parameter, boolean parameterIsRequired,
					int minLength, int maxLength) {
		// Length is checked on the text form. For example, Integer 12345 fails maxLength 4. The
		// original object is returned.
		return validateParameter(parameterName, parameter != null ? String.valueOf(parameter) : null,
						parameterIsRequired, minLength, maxLength) == null ? null : parameter;
	}

	public static String validateParameter(String parameterName, String parameter, boolean parameterIsRequired,
					int maxLength) {
		return validateParameter(parameterName, parameter, parameterIsRequired, 1, maxLength);
	}

	public static String validateParameter(String parameterName, String parameter, boolean parameterIsRequired,
					int minLength,
					int maxLength) {
		// The required check comes first; an optional null skips the length check.
		if (parameterIsRequired && parameter == null)
			throw new IllegalArgumentException(parameterName + " is required");
		if (parameter == null)
			return null;
		// Both bounds are inclusive.
		if (parameter.length() < minLength || parameter.length() > maxLength)
			throw new IllegalArgumentException(
							parameterName + " has wrong required length (minLength=" + minLength + "; maxLength="
											+ maxLength + ")");
		return parameter;
	}

	public static String getEcrId() {
		// The override takes precedence over both the cached and the stored id.
		if (overrideEcrId != null) {
			return overrideEcrId;
		}
		if (ecrId == null && (ecrId = NvpProvider.sharedPreferences.getString("ecrId", null)) == null) {
			// A UUID without dashes has 32 hex digits; the first 20 are kept. The id is committed
			// so that later runs reuse it.
			ecrId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 20);
			NvpProvider.sharedPreferences.edit().putString("ecrId", ecrId).commit();
		}
		return ecrId;
	}

	public static Gson getGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		BooleanSerializer booleanSerializer = new BooleanSerializer();
		gsonBuilder.registerTypeAdapter(Boolean.class, booleanSerializer);
		gsonBuilder.registerTypeAdapter(boolean.class, booleanSerializer);
		Gson gson = gsonBuilder.create();
		return gson;
	}

	/**
	 * @return Kolejny token w zapisie szesnastkowym, uzupełniony zerami z przodu do co najmniej 4 znaków i parzystej
	 * długości.
	 */
	public static HexString nextToken() {
		if (overrideNextToken != null) {
			return overrideNextToken;
		}

		if (nextToken == -1) {
			nextToken = NvpProvider.sharedPreferences.getInt("nextToken", 0);
		}
		// Wrapping before the increment keeps the counter from overflowing.
		if (nextToken == Integer.MAX_VALUE) {
			nextToken = 0;
		}
		nextToken++;
		String prefix = Integer.toHexString(nextToken);
		if (prefix.length() < 4) {
			// The format produces "0000". A token of 0x1A is padded to "001A".
			String fmt = String.format("%04d", 0);
			prefix = fmt.substring(0, fmt.length() - prefix.length()) + prefix;
		}
		else if (prefix.length() > 6) {
			// Values above 0xFFFFFF restart the counter, so the recursive call issues 1.
			nextToken = 0;
			return nextToken();
		}
		// For example, 0x10000 becomes "010000".
		if (prefix.length() % 2 != 0) {
			prefix = "0" + prefix;
		}
		// The issued value is persisted so that a reload continues after it.
		NvpProvider.sharedPreferences.edit().putInt("nextToken", nextToken).commit();
		return HexString.create(prefix.toUpperCase());
	}

}
