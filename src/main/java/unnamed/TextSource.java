package unnamed;

public interface TextSource {
    /**
     * 获得文本
     *
     * @return 文本主体
     */
    String getText();
}
