/**
 * Empty package-private class with no fields, methods or declared constructors.
 */
class Keyboard$1 {
}
