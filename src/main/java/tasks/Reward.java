package tasks;

import java.util.List;

/**
 * Хранит данные о целе и наградах
 */
public class Reward {

    /**
     * Нужный порог для выполнения
     */
    public int threshold;
    /**
     * Список возможных наград
     */
    public List<ChoiceItem> rewards;

}
