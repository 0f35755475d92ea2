package app.events;

/**
 * Содержит тело поста. Содержимое тела зависит от типа поста.
 */
public class PostBody {
}
