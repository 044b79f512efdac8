package com.dradatro.android.common.util.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradatro.android.common.util.StringCodec;

import gueei.binding.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Observable value persisted in the default SharedPreferences under settingKey; all instances are
 * registered by key in a static map.
 */
public class Setting<T> extends Observable<T> {

    public static StringCodec<Integer> mapperInt = new IntegerMapper();
    public static StringCodec<Float> mapperFloat = new FloatMapper();
    public static StringCodec<CharSequence> mapperCharSequence = new CharSequenceMapper();
    public static StringCodec<Double> mapperDouble = new DoubleMapper();

    /**
     * Must be set via initializeSetting before any Setting is constructed, since the constructor
     * reads preferences immediately.
     */
    private static SharedPreferences sharedPref = null;
    private static Map<String, Setting<?>> settingsMap = new HashMap<String, Setting<?>>();

    private boolean setClean = false;

    private String settingKey;

    private T defaultValue;

    private boolean dirty;

    private StringCodec<T> mapper = null;

    /**
     * Creates a new Setting object.
     *
     * @param type         the datatype of this setting (currently allowed: Integer, String, Long, Float, Boolean)
     * @param settingKey   the unique identifier of this setting
     * @param defaultValue the default value for the setting
     * @param mapper       a mapper with encode and decode methods to convert between datatype and string
     */
    public Setting(Class<T> type, String settingKey, T defaultValue, StringCodec<T> mapper) {
        super(type);
        this.settingKey = settingKey;
        // A second Setting with the same key replaces the earlier one in the map.
        settingsMap.put(this.settingKey, this);
        this.defaultValue = defaultValue;
        this.mapper = mapper;
        // Loading goes through doSetValue, which may set dirty, so the flag is reset after.
        loadValue();
        dirty = false;
    }

    public static Set<String> getSettingKeys() {
        return settingsMap.keySet();
    }

    /**
     * Throws NullPointerException if no Setting is registered under settingKey.
     */
    public static <E> void updateSetting(String settingKey, E value) {
        ((Observable) settingsMap.get(settingKey)).set(value);
    }

    public static void initializeSetting(Context context) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * datatype check for settings; currently unused.
     */
    private void checkDataType(Class<T> type) {
        if (mapper != null || (!type.getClass().equals(String.class.getName()) && !type.getClass().equals(Float.class.getName())
                && !type.getClass().equals(Integer.class.getName()) && !type.getClass().equals(Long.class.getName())
                && !type.getClass().getName().equals(Boolean.class.getName()))) {
            throw new RuntimeException("no mapper defined for settings datatype: " + type.getName());
        }
    }

    /**
     * Creates a new Setting object. For primarily supported types (String, long, int, float, bool), no mapper is needed.
     *
     * @param type         the datatype of this setting (currently allowed: Integer, String, Long, Float, Boolean)
     * @param settingKey   the unique identifier of this setting
     * @param defaultValue the default value for the setting
     */
    public Setting(Class<T> type, String settingKey, T defaultValue) {
        this(type, settingKey, defaultValue, null);
    }

    private void setSetting(T newValue) {
        setWithoutNotify(newValue);
    }

    private final void storeValue(T value, boolean isClean) {
        if (mapper != null) {
            String valueString = mapper.encode(value);
            sharedPref.edit().putString(settingKey, valueString)
                    .commit();
        } else if (value instanceof Float) {
            Float valueFloat = (Float) value;
            sharedPref.edit().putFloat(settingKey, valueFloat)
                    .commit();
        } else if (value instanceof Integer) {
            Integer valueInt = (Integer) value;
            sharedPref.edit().putInt(settingKey, valueInt)
                    .commit();
        } else if (value instanceof String) {
            String valueString = (String) value;
            sharedPref.edit().putString(settingKey, valueString)
                    .commit();
        } else if (value instanceof Long) {
            Long valueLong = (Long) value;
            sharedPref.edit().putLong(settingKey, valueLong)
                    .commit();
        } else if (value instanceof Boolean) {
            Boolean valueBool = (Boolean) value;
            sharedPref.edit().putBoolean(settingKey, valueBool)
                    .commit();
        }
    }

    @SuppressWarnings("unchecked")
    private final void loadValue() {
        if (mapper != null) {
            // Requires a non-null defaultValue; its toString is decoded when the key is absent.
            String decodedValue = sharedPref.getString(settingKey, defaultValue.toString());
            setSetting(mapper.decode(decodedValue));
            // Writes back the decoded value re-encoded, so the stored string is normalised and the
            // default persisted.
            sharedPref.edit().putString(settingKey, mapper.encode(mapper.decode(decodedValue)))
                    .commit();
        } else if (this.getType().equals(Float.class)) {
            Float valueFloat = sharedPref.getFloat(settingKey, (Float) defaultValue);
            setSetting((T) valueFloat);
            sharedPref.edit().putFloat(settingKey, valueFloat).commit();
        } else if (this.getType().equals(Integer.class)) {
            Integer valueInt = sharedPref.getInt(settingKey, (Integer) defaultValue);
            setSetting((T) valueInt);
            sharedPref.edit().putInt(settingKey, valueInt).commit();
        } else if (this.getType().equals(Long.class)) {
            Long valueLong = sharedPref.getLong(settingKey, (Long) defaultValue);
            setSetting((T) valueLong);
            sharedPref.edit().putLong(settingKey, valueLong).commit();
        } else if (this.getType().equals(Boolean.class)) {
            Boolean valueBool = sharedPref.getBoolean(settingKey, (Boolean) defaultValue);
            setSetting((T) valueBool);
            sharedPref.edit().putBoolean(settingKey, valueBool).commit();
        } else if (this.getType().equals(String.class)) {
            String valueString = sharedPref.getString(settingKey, (String) defaultValue);
            setSetting((T) valueString);
            sharedPref.edit().putString(settingKey, valueString).commit();
        }
    }

    /**
     * Null values are replaced by the default before being stored and published.
     */
    @Override
    protected void doSetValue(T newValue, Collection<Object> dependents) {

        if (newValue == null) {
            newValue = defaultValue;
        }
        // Dirty is only ever set, never cleared here; a null old value never sets it.
        if (!setClean) {
            T old = this.get();
            if (old != null && !dirty)
                dirty = !old.equals(newValue);
        }
        // Every set, including restoring defaults, is committed to preferences synchronously.
        storeValue(newValue, true);
        super.doSetValue(newValue, dependents);
    }

    /**
     * can be reset by calling {@link Setting#setClean()}
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * sets dirty flag to false (use this method if no more actions are needed)
     */
    public void setClean() {
        dirty = false;
    }

    @Override
    public T get() {
        return super.get();
    }

    /**
     * allows resetting a setting to its default value without doing this via set(xyz).
     */
    public void restoreDefaultValue() {
        setSetting(defaultValue);
    }

    /**
     * Without notification the value is stored silently; otherwise observers are informed.
     */
    public void restoreDefaultValue(boolean notifyObservers) {
        if (!notifyObservers)
            restoreDefaultValue();
        else
            set(defaultValue);
    }

    /**
     * allows getting a setting's default value
     */
    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * use this if the dirty flag shouldn't be set
     */
    public void setClean(T value) {
        // The flag suppresses dirty tracking in doSetValue for this one set.
        setClean = true;
        super.set(value);
        setClean = false;
    }
}
