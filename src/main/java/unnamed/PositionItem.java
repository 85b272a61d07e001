/*
 * Holds the display data for one position cell: a name and an amount text, each with its own
 * color. Null strings become empty through ValidationUtils.nullToEmpty, so the view holder can set
 * the text without null checks. The owner reference is stored but not read here.
 */
package unnamed;

class PositionItem {
    final AccountDetailView owner;
    private String name;
    private int nameColor;
    private String amountText;
    private int amountColor;

    PositionItem(AccountDetailView owner, String name, int namecolor, String amountText, int amountColor) {
        this.owner = owner;
        this.name = ValidationUtils.nullToEmpty(name);
        this.nameColor = namecolor;

        this.amountText = ValidationUtils.nullToEmpty(amountText);
        this.amountColor = amountColor;
    }

    final String getAmountText() {
        return amountText;
    }

    public int getAmountColor() {
        return amountColor;
    }

    final String getName() {
        return name;
    }

    public int getNameColor() {
        return nameColor;
    }
}
