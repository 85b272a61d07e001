package unnamed;

import java.io.ByteArrayOutputStream;

class ExposedByteStream extends ByteArrayOutputStream {

    final TransferClient client;

    ExposedByteStream(TransferClient client)
    {
        super();
        this.client = client;
    }


    // returns the internal buffer without copying
    @Override
    public synchronized byte[] toByteArray()
    {
        return this.buf;
    }

}
