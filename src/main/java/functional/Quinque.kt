package functional

/**
Data holder for five values
 **/
data class Quinque<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val quatro: D,
    val quinque: E)
