package components

// What a piece of work is.
class WorkSpecification
