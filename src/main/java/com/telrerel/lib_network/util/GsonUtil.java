/*
 * Builds one shared Gson in a static initializer and hands it out through three equivalent
 * getters. The registered adapters make numbers and strings forgiving: JSON null reads as "" or 0,
 * booleans and unparseable quoted text read as 0, quoted numbers are accepted, and null Java
 * values are written as "" or 0. Fields declared as HashMap<String, Object> go through
 * GsonMapAdapter, which reads but cannot write. isInteger, isDecimal and unsigned decide which
 * quoted numeric strings the Long, Integer, Float and Double adapters accept.
 */
package com.telrerel.lib_network.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * <p>GsonUtil</p>
 */
public class GsonUtil {
    private static Gson gson = null;
    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Both boxed and primitive forms of the numeric types are registered because
        // registerTypeAdapter matches the exact type only.
        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter());
        gsonBuilder.registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.TYPE, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Float.TYPE, new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(Float.class, new FloatTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter());
        // The TypeToken captures the generic type, so only fields declared exactly as
        // HashMap<String, Object> use GsonMapAdapter; a Map or LinkedHashMap field does not.
        Type type = (new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
        }).getType();
        gsonBuilder.registerTypeAdapter(type, new GsonMapAdapter());
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public GsonUtil() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson getInstance() {
        return gson;
    }

    public static Gson getGsonInstance() {
        return gson;
    }

    public static boolean isInteger(String temp) {
        // String.matches must match the whole string, so "12" is true, while "", "-12", "1.0" and
        // " 12" are false.
        return temp.matches("\\d+");
    }

    public static boolean isDecimal(String temp) {
        // Needs digits, a dot and optional digits: "3.14" and "3." match, while ".5", "3" and
        // "-3.1" do not.
        return temp.matches("\\d+\\.\\d*");
    }

    /** The text without its leading minus, if it has one: "-42" gives "42". */
    private static String unsigned(String value) {
        return value.startsWith("-") ? value.substring(1) : value;
    }

    /**
     * Reads and writes null as "". A NUMBER token comes back as its literal text, so an unquoted
     * 12 is read as "12".
     */
    private static class StringTypeAdapter extends TypeAdapter {
        private StringTypeAdapter() {
        }

        public void writeString(JsonWriter writer, String value) throws IOException {
            writer.value(value == null ? "" : value);
        }

        public String readString(JsonReader json) throws IOException {
            String result = "";

            try {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return "";
                }

                result = json.nextString();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            this.writeString(out, (String) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.readString(in);
        }
    }

    private static class LongTypeAdapter extends TypeAdapter {
        private LongTypeAdapter() {
        }

        public void writeLong(JsonWriter writer, Long value) {
            try {
                // A null Long is written as 0 rather than JSON null; write errors are printed and
                // swallowed.
                writer.value(value == null ? Long.valueOf(0L) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Long readLong(JsonReader json) {
            long result;
            try {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return 0L;
                }

                // The boolean is consumed so the reader moves past the value; true and false both
                // map to 0.
                if (json.peek() == JsonToken.BOOLEAN) {
                    json.nextBoolean();
                    return 0L;
                }

                if (json.peek() != JsonToken.STRING) {
                    // nextLong accepts an unquoted 12.0 as 12 but throws on 12.5, which the catch
                    // turns into 0.
                    result = json.nextLong();
                    return result;
                }

                String value = json.nextString();
                // Only plain digits with an optional leading minus parse, so "12.0" gives 0.
                // "99999999999999999999" passes the check but overflows parseLong and also gives
                // 0.
                if (isInteger(unsigned(value))) {
                    result = Long.parseLong(value);
                    return result;
                }
            } catch (Exception e) {
                return 0L;
            }

            return 0L;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            this.writeLong(out, (Long) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.readLong(in);
        }
    }

    private static class IntegerTypeAdapter extends TypeAdapter {
        private IntegerTypeAdapter() {
        }

        public void writeInteger(JsonWriter writer, Integer value) throws IOException {
            try {
                writer.value(value == null ? Integer.valueOf(0) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Same shape as the Long adapter, except that only NumberFormatException is caught, so
         * other reader exceptions reach Gson instead of giving 0.
         */
        public Integer readInteger(JsonReader json) throws IOException {
            try {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return 0;
                }

                if (json.peek() == JsonToken.BOOLEAN) {
                    json.nextBoolean();
                    return 0;
                }

                if (json.peek() != JsonToken.STRING) {
                    int result = json.nextInt();
                    return result;
                }

                String value = json.nextString();
                // A quoted "3000000000" passes the digit check but overflows parseInt and gives 0
                // through the catch; a quoted "-7" gives -7.
                if (isInteger(unsigned(value))) {
                    int intvalue = Integer.parseInt(value);
                    return intvalue;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            this.writeInteger(out, (Integer) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.readInteger(in);
        }
    }

    private static class FloatTypeAdapter extends TypeAdapter {
        private FloatTypeAdapter() {
        }

        public void writeFloat(JsonWriter writer, Float value) {
            try {
                // Unlike the other numeric adapters, this writes a JSON string, so 1.5f is emitted
                // as "1.5" with quotes and null as "0.0".
                writer.value((value == null ? Float.valueOf(0.0F) : value).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Float readFloat(JsonReader json) {
            try {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return 0.0F;
                }

                if (json.peek() == JsonToken.BOOLEAN) {
                    json.nextBoolean();
                    return 0.0F;
                }

                if (json.peek() != JsonToken.STRING) {
                    // An unquoted 1e3 arrives here as its literal text and parses to 1000.0, while
                    // a quoted "1e3" fails both checks below and gives 0.
                    float result = Float.parseFloat(json.nextString());
                    return result;
                }

                String value = json.nextString();
                // A quoted value may be whole or decimal, with an optional leading minus.
                String digits = unsigned(value);
                // For example, "-2." strips to "2.", which isDecimal accepts, and parses to -2.0;
                // "abc" falls through to 0.
                if (isDecimal(digits) || isInteger(digits)) {
                    float result = Float.parseFloat(value);
                    return result;
                }
            } catch (Exception e) {
                return 0.0F;
            }

            return 0.0F;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            this.writeFloat(out, (Float) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.readFloat(in);
        }
    }

    private static class DoubleTypeAdapter extends TypeAdapter {
        private DoubleTypeAdapter() {
        }

        public void writeDouble(JsonWriter writer, Double value) {
            try {
                // Written as a JSON number, unlike FloatTypeAdapter; null becomes 0.0.
                writer.value(value == null ? Double.valueOf(0.0D) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Double readDouble(JsonReader json) {
            try {
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                    return 0.0D;
                }

                if (json.peek() == JsonToken.BOOLEAN) {
                    json.nextBoolean();
                    return 0.0D;
                }

                if (json.peek() != JsonToken.STRING) {
                    Double number = json.nextDouble();
                    return number == null ? 0.0D : number;
                }

                String value = json.nextString();
                // Same rule as Float for quoted values.
                String digits = unsigned(value);
                if (isDecimal(digits) || isInteger(digits)) {
                    double result = Double.parseDouble(value);
                    return result;
                }
            } catch (Exception e) {
                return 0.0D;
            }

            return 0.0D;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            this.writeDouble(out, (Double) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.readDouble(in);
        }
    }
}
