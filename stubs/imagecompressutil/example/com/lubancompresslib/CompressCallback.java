// Stand-in for the Luban image-compress wrapper (imagecompressutil.example.com.lubancompresslib): the result of a compression.
package imagecompressutil.example.com.lubancompresslib;

import android.net.Uri;

import java.util.List;

public interface CompressCallback {
    void onCompressed(Uri file);

    void onCompressedList(List<Uri> files);

    void error(String message);
}
