/*
 * Builds a multipart/form-data body in memory for a Volley request and passes the server's answer
 * on unparsed, as the whole NetworkResponse with status, headers and bytes. getBody takes text
 * fields from getParams and file parts from getByteData, which subclasses override to supply
 * content. It frames each field and file as a part with the same boundary that getBodyContentType
 * advertises, then writes the closing boundary. parseNetworkResponse wraps the response with its
 * cache headers, and deliverResponse hands it to the listener given at construction.
 */
package com.zenromex.CurvyCut.webservice;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that posts multipart/form-data: the text fields from getParams() and the
 * files from getByteData(), and hands the raw NetworkResponse to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * Chosen once per request, so the header and every delimiter in the body use the same string:
     * a boundary B gives part lines --B and the closing line --B--.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, by form field name; none by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Collected in memory because Volley takes the body as one byte array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text fields come first; a null map, which is what Volley's getParams returns by
            // default, adds no text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is a delimiter line, its headers, a blank line, the value,
                    // and a CRLF that ends the part.
                    write(out, TWO_HYPHENS + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, TWO_HYPHENS + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.fileName + "\"" + LINE_END
                            + "Content-Type: " + part.mimeType + LINE_END + LINE_END);
                    // File bytes are copied as they are, not re-encoded, so binary content
                    // survives; only the header text around them goes through write as UTF-8.
                    out.write(part.content);
                    write(out, LINE_END);
                }
            }
            // The closing delimiter carries two trailing hyphens, which tells the receiver that no
            // part follows.
            write(out, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // getBody may only declare AuthFailureError, so the IOException from the stream's
            // write(byte[]) signature is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The result is the whole NetworkResponse, so callers read status, headers and data
        // themselves; the cache entry is still derived from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file of the request: its name, bytes and mime type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String mimeType;

        public DataPart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }
    }
}
