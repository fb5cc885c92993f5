package app.lanrito.mpvex.domain.emby;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient$Builder;

/**
 * classId picks what invoke builds; ids 0, 4 and 5 are clients, 6 is the default token supplier,
 * the rest mostly serializers.
 */
public final class EmbyHttpFactory implements Function0 {
    public final byte classId;

    public EmbyHttpFactory(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    // Shared client with the base timeouts.
                    OkHttpClient$Builder builder = EmbyHttp.baseBuilder();
                    return new OkHttpClient(builder);
                }
            case 1:
                // Reflectively looks up beginTransaction on the thread session's class.
                try {
                    Method value = (Method) FrameworkSQLiteDatabase.getThreadSessionMethod$delegate.getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            // The parameter list is (int, SQLiteTransactionListener, int,
                            // CancellationSignal); getDeclaredMethod needs the exact order.
                            Class[] cs = new Class[4];
                            Class intClass = cs[0] = int.class;
                            cs[1] = SQLiteTransactionListener.class;
                            cs[2] = intClass;
                            cs[3] = CancellationSignal.class;
                            return returnType.getDeclaredMethod("beginTransaction", cs);
                        }
                    }
                } catch (Throwable e) {}
                return null;
            case 2:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 3:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE);
            case 4:
                {
                    // Longer connect (30) and read (120) timeouts than the base 15/60; pool and
                    // interceptors stay shared.
                    OkHttpClient$Builder builder = EmbyHttp.baseBuilder();
                    builder.connectTimeout(30L);
                    builder.readTimeout(120L);
                    return new OkHttpClient(builder);
                }
            case 5:
                {
                    // Image client uses shorter timeouts (10 connect, 30 read) than the base.
                    OkHttpClient$Builder builder = EmbyHttp.baseBuilder();
                    builder.connectTimeout(10L);
                    builder.readTimeout(30L);
                    return new OkHttpClient(builder);
                }
            case 6:
                // Initial value for EmbyHttp.tokenHolder until another supplier replaces it.
                return "";
            case 7:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE);
            case 8:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 9:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 10:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 11:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE);
            case 12:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 13:
                return new ArrayListSerializer(EmbyItem$$serializer.INSTANCE, (byte) 0);
            case 14:
                return new ArrayListSerializer(EmbyItem$$serializer.INSTANCE, (byte) 0);
            case 15:
                return new ArrayListSerializer(EmbyMediaSource$$serializer.INSTANCE, (byte) 0);
            case 16:
                return new ArrayListSerializer(EmbyPerson$$serializer.INSTANCE, (byte) 0);
            case 17:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 18:
                return new ArrayListSerializer(EmbyStudio$$serializer.INSTANCE, (byte) 0);
            case 19:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(EmbyItem$$serializer.INSTANCE, (byte) 0);
            case 21:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 22:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 23:
                return new ArrayListSerializer(IntSerializer.INSTANCE, (byte) 0);
            case 24:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 25:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 26:
                return new ArrayListSerializer(StringSerializer.INSTANCE, (byte) 0);
            case 27:
                return new ArrayListSerializer(EmbyMediaStream$$serializer.INSTANCE, (byte) 0);
            case 28:
                return new ArrayListSerializer(EmbyRemoteImageInfo$$serializer.INSTANCE, (byte) 0);
            // Any id not listed above falls back to a string map serializer.
            default:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE);
        }
    }
}
