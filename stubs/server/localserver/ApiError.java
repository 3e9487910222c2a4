// Replaces the app's server: a local stand-in for tests and tries. An error answer {"error":{code,title,message,data}}.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {
    final int code;
    final String title;
    final JsonElement data;

    ApiError(int code, String title, String message, JsonElement data) {
        super(message);
        this.code = code;
        this.title = title;
        this.data = data;
    }

    static ApiError of(int code, String message) {
        return new ApiError(code, "Chyba", message, null);
    }

    static ApiError of(int code, String message, JsonElement data) {
        return new ApiError(code, "Chyba", message, data);
    }

    JsonObject toJson() {
        return J.o("code", code, "title", title, "message", getMessage(), "data", data);
    }
}
