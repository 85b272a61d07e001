/*
 * A TextSource with a fixed label and a numeric progress that reset seeds from the previous
 * counter and advance nudges toward an estimated target, capped at 95 against a reported maximum
 * of 100.
 */
package unnamed;

/**
 * 进度计数器
 */
public class ProgressCounter implements TextSource {
    private String label;
    private double value;
    private double target;
    private double step;

    public ProgressCounter(String label) {
        this.label = label;
    }

    /**
     * 计数器利用前一次事件的状态重置本次进度
     *
     * @param oldCounter 旧的进度计数器
     * @param targets    当前事件携带任务的估计量
     */
    public void reset(TextSource oldCounter, Integer targets) {
        // With no new estimate, the old counter's state is copied, or everything is zeroed when
        // there is none.
        if (targets == null) {
            if (oldCounter != null && oldCounter instanceof ProgressCounter) {
                ProgressCounter pc = (ProgressCounter) oldCounter;
                this.value = pc.value;
                this.step = pc.step;
                this.target = pc.target;
            } else {
                this.value = 0;
                this.target = 0;
                this.step = 0;
            }
        } else if (oldCounter != null && oldCounter instanceof ProgressCounter) {
            ProgressCounter pc = (ProgressCounter) oldCounter;
            this.value = pc.value;
            this.target = targets.doubleValue();
            // 预计 3 步完成
            this.step = (target - value) / 3.0d;
        } else {
            // Without a previous counter, the estimate itself becomes the value and target stays
            // 0, so advance only moves by 0.1.
            this.value = targets.doubleValue();
            this.target = 0;
            this.step = 0;
        }
    }

    @Override
    public String getText() {
        return this.label;
    }

    public double getValue() {
        return this.value;
    }

    public int getMax() {
        return 100;
    }

    /**
     * 将计数器步进
     */
    public void advance() {
        // Example: value 30, target 60, step 10 goes 40, 50, 60, then 60.1, 60.2 and so on until
        // capped at 95.
        double delta;
        if (value >= target || step <= 0.1d) {
            delta = 0.1;
        } else {
            delta = step;
        }
        value = Math.min(value + delta, 95);
    }

}
