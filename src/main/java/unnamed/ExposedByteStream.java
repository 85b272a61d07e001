package unnamed;

import java.io.ByteArrayOutputStream;

class ExposedByteStream extends ByteArrayOutputStream {

    final TransferClient client;

    ExposedByteStream(TransferClient client)
    {
        super();
        this.client = client;
    }


    // returns the internal buffer, cut to the written bytes, so later calls see changes made to it
    @Override
    public synchronized byte[] toByteArray()
    {
        if (this.buf.length != this.count) {
            this.buf = java.util.Arrays.copyOf(this.buf, this.count);
        }
        return this.buf;
    }

}
