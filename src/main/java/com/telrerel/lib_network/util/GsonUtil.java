package com.telrerel.lib_network.util;

import com.google.gson.Gson;
import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.e_2;
import com.google.gson.u_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * <p>GsonUtil</p>
 */
public class GsonUtil {
    private static Gson gson = null;
    static {
        // Each adapter is registered for both the primitive and the boxed type, so fields of
        // either kind get the same null and fallback handling.
        e_2 gsonBuilder = new e_2();
        gsonBuilder.a(String.class, new StringTypeAdapter());
        gsonBuilder.a(Integer.TYPE, new IntegerTypeAdapter());
        gsonBuilder.a(Double.TYPE, new DoubleTypeAdapter());
        gsonBuilder.a(Long.TYPE, new LongTypeAdapter());
        gsonBuilder.a(Float.TYPE, new FloatTypeAdapter());
        gsonBuilder.a(Float.class, new FloatTypeAdapter());
        gsonBuilder.a(Long.class, new LongTypeAdapter());
        gsonBuilder.a(Double.class, new DoubleTypeAdapter());
        gsonBuilder.a(Integer.class, new IntegerTypeAdapter());
        Type type = (new com.google.gson.b.a_2<HashMap<String, Object>>() {
        }).getType();
        // Only the exact HashMap<String, Object> type uses GsonMapAdapter, which cannot write, so
        // serializing that type throws.
        gsonBuilder.a(type, new GsonMapAdapter());
        gsonBuilder.a();
        gson = gsonBuilder.b();
    }

    public GsonUtil() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isInteger(String temp) {
        // Whole-string match of ASCII digits only: "42" is true, while "-42", "4.2" and "" are
        // false. Null input throws NullPointerException.
        return temp.matches("\\d+");
    }

    public static boolean isDecimal(String temp) {
        // Needs a dot after at least one digit: "3.5" and "3." are true, while "3", ".5" and
        // "-1.5" are false.
        return temp.matches("\\d+\\.\\d*");
    }

    private static class StringTypeAdapter extends u_2 {
        private StringTypeAdapter() {
        }

        public void writeString(c_2 writer, String value) throws IOException {
            // Null is written as an empty string, never as JSON null.
            writer.b(value == null ? "" : value);
        }

        public String readString(a_2 json) throws IOException {
            String result = "";

            try {
                // A JSON null reads as "" rather than null.
                if (json.f() == b_2.NULL) {
                    json.j();
                    return "";
                }

                result = json.h();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void a(c_2 out, Object value) throws IOException {
            this.writeString(out, (String) value);
        }

        @Override
        public Object b(a_2 in) throws IOException {
            return this.readString(in);
        }
    }

    private static class LongTypeAdapter extends u_2 {
        private LongTypeAdapter() {
        }

        public void writeLong(c_2 writer, Long value) {
            try {
                // A null Long is written as 0.
                writer.a(value == null ? Long.valueOf(0L) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Long readLong(a_2 json) {
            long result;
            try {
                if (json.f() == b_2.NULL) {
                    json.j();
                    return 0L;
                }

                // Booleans read as 0.
                if (json.f() == b_2.BOOLEAN) {
                    json.i();
                    return 0L;
                }

                // Numeric tokens are read directly; only string tokens go through the digit check
                // below.
                if (json.f() != b_2.STRING) {
                    result = json.l();
                    return result;
                }

                String value = json.h();
                // Only plain unsigned digits parse, so "-5" and "12.0" give 0.
                // "99999999999999999999" passes the check but overflows parseLong and also gives
                // 0.
                if (isInteger(value)) {
                    result = Long.parseLong(value);
                    return result;
                }
            } catch (Exception e) {
                // Every failure, malformed input included, becomes 0 instead of an exception.
                return 0L;
            }

            return 0L;
        }

        @Override
        public void a(c_2 out, Object value) throws IOException {
            this.writeLong(out, (Long) value);
        }

        @Override
        public Object b(a_2 in) throws IOException {
            return this.readLong(in);
        }
    }

    private static class IntegerTypeAdapter extends u_2 {
        private IntegerTypeAdapter() {
        }

        public void writeInteger(c_2 writer, Integer value) throws IOException {
            try {
                writer.a(value == null ? Integer.valueOf(0) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Integer readInteger(a_2 json) throws IOException {
            try {
                if (json.f() == b_2.NULL) {
                    json.j();
                    return 0;
                }

                if (json.f() == b_2.BOOLEAN) {
                    json.i();
                    return 0;
                }

                if (json.f() != b_2.STRING) {
                    int result = json.m();
                    return result;
                }

                String value = json.h();
                // "3000000000" passes isInteger but overflows parseInt, and the catch below turns
                // it into 0.
                if (isInteger(value)) {
                    int intvalue = Integer.parseInt(value);
                    return intvalue;
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException is caught here, so other read errors propagate,
                // unlike the Long, Float and Double readers.
                e.printStackTrace();
            }

            return 0;
        }

        @Override
        public void a(c_2 out, Object value) throws IOException {
            this.writeInteger(out, (Integer) value);
        }

        @Override
        public Object b(a_2 in) throws IOException {
            return this.readInteger(in);
        }
    }

    private static class FloatTypeAdapter extends u_2 {
        private FloatTypeAdapter() {
        }

        public void writeFloat(c_2 writer, Float value) {
            try {
                // Written as a JSON string: 1.5F becomes "1.5" with quotes.
                writer.b((value == null ? Float.valueOf(0.0F) : value).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Float readFloat(a_2 json) {
            try {
                if (json.f() == b_2.NULL) {
                    json.j();
                    return 0.0F;
                }

                if (json.f() == b_2.BOOLEAN) {
                    json.i();
                    return 0.0F;
                }

                if (json.f() != b_2.STRING) {
                    float result = Float.parseFloat(json.h());
                    return result;
                }

                String value = json.h();
                // A quoted value needs a dot: "2.0" reads 2.0F but "2" reads 0.0F.
                if (isDecimal(value)) {
                    float result = Float.parseFloat(value);
                    return result;
                }
            } catch (Exception e) {
                // Any failure reads as 0.0F.
                return 0.0F;
            }

            return 0.0F;
        }

        @Override
        public void a(c_2 out, Object value) throws IOException {
            this.writeFloat(out, (Float) value);
        }

        @Override
        public Object b(a_2 in) throws IOException {
            return this.readFloat(in);
        }
    }

    private static class DoubleTypeAdapter extends u_2 {
        private DoubleTypeAdapter() {
        }

        public void writeDouble(c_2 writer, Double value) {
            try {
                writer.a(value == null ? Double.valueOf(0.0D) : value);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public Double readDouble(a_2 json) {
            try {
                // Null and boolean tokens read as 0.0, matching the other number adapters.
                if (json.f() == b_2.NULL) {
                    json.j();
                    return 0.0D;
                }

                if (json.f() == b_2.BOOLEAN) {
                    json.i();
                    return 0.0D;
                }

                if (json.f() != b_2.STRING) {
                    Double number = json.k();
                    return number == null ? 0.0D : number;
                }

                String value = json.h();
                // Same dot rule as Float, so "2" as a string reads 0.0.
                if (isDecimal(value)) {
                    double result = Double.parseDouble(value);
                    return result;
                }
            } catch (Exception e) {
                return 0.0D;
            }

            return 0.0D;
        }

        @Override
        public void a(c_2 out, Object value) throws IOException {
            this.writeDouble(out, (Double) value);
        }

        @Override
        public Object b(a_2 in) throws IOException {
            return this.readDouble(in);
        }
    }
}
