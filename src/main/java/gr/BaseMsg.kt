package gr

/**
 * Every message sent to the loop: core messages, ChangeState and Resume.
 */
interface BaseMsg
