/*
 * Holds a shared Random seeded with the current time; its only method reads settings, then returns
 * false.
 */
package app.util2;

import app.context.AppContextHolder;

import java.util.Random;

public class RandomGate {
    public static final Random СлучайноеЧисло = new Random(System.currentTimeMillis());

    public static boolean Убрать_задачу_проверки_вероятности() {
        AppContextHolder.getInstance().getSettings();
        return false;
    }
}
